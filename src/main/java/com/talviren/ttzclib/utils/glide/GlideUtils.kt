/*
 * Loads a URL into an ImageView through Glide. The placeholder drawable shows while loading, and
 * the error drawable shows when the load fails.
 */
package com.talviren.ttzclib.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object GlideUtils {
    fun setImage(context: Context, url: String, imageView: ImageView, placeholder: Int, error: Int) {
        Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder).error(error)).into(imageView)
    }
}
