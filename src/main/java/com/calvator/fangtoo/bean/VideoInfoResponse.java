package com.calvator.fangtoo.bean;

import java.util.List;

/**
 * 视频信息Response: the videos of the requested houses, each with its transcoded versions
 * (entry 1 normal, entry 2 HD).
 */
public class VideoInfoResponse extends BaseResponse {

    /**
     * Null until assigned.
     */
    public List<VideoInfo> list;

    public List<VideoInfo> getList() {
        return list;
    }

    /**
     * One house video.
     */
    public static class VideoInfo {
        public List<Transcode> transcodeList;

        public List<Transcode> getTranscodeList() {
            return transcodeList;
        }
    }

    /**
     * One transcoded version of a video.
     */
    public static class Transcode {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
