/*
 * Stand-in for the image loader interface of the youth Banner library, which Maven Central does not serve:
 * the app's loader puts one image into each page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
