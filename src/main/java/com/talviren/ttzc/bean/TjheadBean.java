/*
 * Gson fills five lists under data, each from the JSON key of the same name. focus holds only
 * banner covers, while videos, pictures and the two news lists reuse the fields of Item,
 * PictureItem and NewsItem.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/** GET v16/index: the recommend tab's banner and its four header rows. */
public class TjheadBean {
    private DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<FocusBean> focus;
        private List<VideosBean> videos;
        private List<NewsBean> news;
        private List<PicturesBean> pictures;
        private List<NewsFunBean> news_fun;
        public List<FocusBean> getFocus() { return focus; }
        public List<VideosBean> getVideos() { return videos; }
        public List<NewsBean> getNews() { return news; }
        public List<PicturesBean> getPictures() { return pictures; }
        public List<NewsFunBean> getNews_fun() { return news_fun; }
        public static class FocusBean {
            private String cover;
            public String getCover() { return cover; }
        }
        public static class VideosBean extends Item {
        }
        /**
         * news and news_fun share the NewsItem fields but are separate types, so a list of one
         * cannot be assigned to the other.
         */
        public static class NewsBean extends NewsItem {
        }
        public static class PicturesBean extends PictureItem {
        }
        public static class NewsFunBean extends NewsItem {
        }
    }
}
