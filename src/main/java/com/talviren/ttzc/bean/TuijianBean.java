package com.talviren.ttzc.bean;

import java.util.List;

/** GET v16/index/hot: one page of the recommend list. */
public class TuijianBean {
    private DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<PageDataBean> page_data;
        public List<PageDataBean> getPage_data() { return page_data; }
        public static class PageDataBean {
            private String cover;
            private String title;
            private String detail_url;
            private UserBean user;
            public String getCover() { return cover; }
            public String getTitle() { return title; }
            public String getDetail_url() { return detail_url; }
            public UserBean getUser() { return user; }
            public static class UserBean {
                private String head_pic;
                private String name;
                public String getHead_pic() { return head_pic; }
                public String getName() { return name; }
            }
        }
    }
}
