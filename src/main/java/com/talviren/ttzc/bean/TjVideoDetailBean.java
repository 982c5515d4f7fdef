/*
 * Gson reads the list three levels deep, at data.video_list.page_data, and keeps only each entry's
 * cover and title. Unlike the other video entries, PageDataBean does not extend Item, so it
 * carries no id.
 */
package com.talviren.ttzc.bean;

import java.util.List;

/** GET v16/video/{id}: the videos listed on a video's detail screen. */
public class TjVideoDetailBean {
    private DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean {
        private VideoListBean video_list;
        public VideoListBean getVideo_list() { return video_list; }

        public static class VideoListBean {
            private List<PageDataBean> page_data;
            public List<PageDataBean> getPage_data() { return page_data; }

            public static class PageDataBean {
                private String cover;
                private String title;
                public String getCover() { return cover; }
                public String getTitle() { return title; }
            }
        }
    }
}
