/*
 * Gson maps the response's data.page_data array onto PageDataBean items, which take their cover,
 * title and id from Item.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/** GET v16/tag/2460/news: one page of the fashion list. */
public class FashionBean {
    private DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<PageDataBean> page_data;
        public List<PageDataBean> getPage_data() { return page_data; }
        public static class PageDataBean extends Item {
        }
    }
}
