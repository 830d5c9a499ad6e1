/*
 * Response body for encyclopedia search tips: a list of entries, each with a title, a link, the
 * ZhaiYao text and an image address. The capitalised field names are kept as they stand, and plain
 * getters and setters expose them.
 */
package com.meldezo.model.encyclopedia;

import com.calvator.fangtoo.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class EncyclopediaSearchTipsResponse extends BaseResponse {

    /**
     * Null until set or filled from a response; getTips returns this same list, not a copy.
     */
    List<EncyclopediaSearchTips> Tips;

    public List<EncyclopediaSearchTips> getTips() {
        return Tips;
    }

    public void setTips(List<EncyclopediaSearchTips> tips) {
        Tips = tips;
    }
    /**
     * Serializable, so a single tip can be written as a unit with Java serialization; all of its
     * fields are strings.
     */
    public static class EncyclopediaSearchTips implements Serializable{
        String Title;
        String LinkUrl;
        String ZhaiYao;
        String ImgUrl;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public String getZhaiYao() {
            return ZhaiYao;
        }

        public void setZhaiYao(String zhaiYao) {
            ZhaiYao = zhaiYao;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }
    }

}
