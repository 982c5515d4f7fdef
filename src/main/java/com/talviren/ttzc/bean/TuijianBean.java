/*
 * Gson maps data.page_data to NewsItem entries, so each recommend row carries a detail_url and an
 * author rather than an id.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/** GET v16/index/hot: one page of the recommend list. */
public class TuijianBean {
    private DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<PageDataBean> page_data;
        public List<PageDataBean> getPage_data() { return page_data; }
        public static class PageDataBean extends NewsItem {
        }
    }
}
