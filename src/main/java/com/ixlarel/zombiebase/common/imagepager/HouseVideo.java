/*
 * Serializable bean describing one video: a title, normal- and high-definition URLs and a presence
 * flag, each behind a plain getter and setter.
 */
package com.ixlarel.zombiebase.common.imagepager;

import java.io.Serializable;

public class HouseVideo implements Serializable {
        private String title;//视频名称
        private String norVideoUrl;//普清
        private String hdVideoUrl;//高清
        /**
         * Stored independently of the URLs; nothing here checks that a URL is set when the flag is
         * true.
         */
        private boolean hasVideo;//是否存在

        public String getTitle() {
                return title;
        }

        public void setTitle(String title) {
                this.title = title;
        }

        public String getNorVideoUrl() {
                return norVideoUrl;
        }

        public void setNorVideoUrl(String norVideoUrl) {
                this.norVideoUrl = norVideoUrl;
        }

        public String getHdVideoUrl() {
                return hdVideoUrl;
        }

        public void setHdVideoUrl(String hdVideoUrl) {
                this.hdVideoUrl = hdVideoUrl;
        }

        public boolean getHasVideo() {
                return hasVideo;
        }

        public void setHasVideo(boolean hasVideo) {
                this.hasVideo = hasVideo;
        }
}
