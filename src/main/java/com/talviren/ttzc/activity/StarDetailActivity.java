package com.talviren.ttzc.activity;

/** A star or fashion article: the web detail screen. */
public class StarDetailActivity extends MyWebActivity {
}
