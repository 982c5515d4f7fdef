/*
 * Loads an image URL into an ImageView through Glide, either unchanged or circle-cropped.
 * GlideImageLoader uses the unchanged form for banner pages. Neither form sets a placeholder or
 * error drawable.
 */
package com.talviren.ttzc.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void setMajiaImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Same as setMajiaImage, cropped to a circle (avatars). */
    public static void setMajiaCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
