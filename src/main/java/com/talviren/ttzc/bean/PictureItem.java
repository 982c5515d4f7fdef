package com.talviren.ttzc.bean;

/** A picture set: its cover, how many pictures it holds, and the id it is opened by. */
public class PictureItem {
    private String cover;
    private int count;
    private int id;
    public String getCover() { return cover; }
    public int getCount() { return count; }
    public int getId() { return id; }
}
