package com.talviren.ttzc.bean;

/** A news entry as the lists and header rows carry it: opens its detail_url, shows its author. */
public class NewsItem {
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
