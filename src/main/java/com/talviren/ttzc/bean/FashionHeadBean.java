/*
 * Gson fills data.banners from the response, and each banner carries only a cover image URL; a
 * field absent from the JSON stays null.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/** GET v16/news/home?style=1: the fashion tab's banner. */
public class FashionHeadBean {
    private DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BannersBean> banners;
        public List<BannersBean> getBanners() { return banners; }
        public static class BannersBean {
            private String cover;
            public String getCover() { return cover; }
        }
    }
}
