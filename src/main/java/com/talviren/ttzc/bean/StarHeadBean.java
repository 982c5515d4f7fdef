/*
 * Gson fills two lists under data. recommends is read as NewsItem entries with a detail_url and an
 * author, and pictures as PictureItem sets with a count and an id.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/** GET v16/news/home?style=2: the star tab's headlines and pictures. */
public class StarHeadBean {
    private DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<RecommendsBean> recommends;
        private List<PicturesBean> pictures;
        public List<RecommendsBean> getRecommends() { return recommends; }
        public List<PicturesBean> getPictures() { return pictures; }
        public static class RecommendsBean extends NewsItem {
        }
        public static class PicturesBean extends PictureItem {
        }
    }
}
