package com.talviren.ttzc.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/** Loads the banner's pages; each path is an image URL. */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.setMajiaImage(context, (String) path, imageView);
    }
}
