package com.talviren.ttzc.bean;

/** An article or video entry: opened by its id. */
public class Item {
    private String cover;
    private String title;
    private int id;
    public String getCover() { return cover; }
    public String getTitle() { return title; }
    public int getId() { return id; }
}
