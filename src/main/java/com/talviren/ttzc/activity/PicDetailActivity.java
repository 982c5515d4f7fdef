package com.talviren.ttzc.activity;

/** A picture set: the web detail screen. */
public class PicDetailActivity extends MyWebActivity {
}
