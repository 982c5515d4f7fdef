/*
 * Holds one RecyclerView row and caches its child views by id in a SparseArray, so findViewById
 * runs only on the first request for each id. Every setter goes through getView and returns the
 * holder, so calls can be chained.
 */
package com.talviren.commonlib.weight.hyrecyclerview.base

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import android.widget.TextView

/** A row's views, looked up once by id. */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T =
        (views[viewId] ?: itemView.findViewById<View>(viewId).also { views.put(viewId, it) }) as T

    fun setText(viewId: Int, text: CharSequence?) = apply { getView<TextView>(viewId).text = text }

    fun setVisible(viewId: Int, visible: Boolean) =
        apply { getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE }

    fun setBackgroundRes(viewId: Int, resId: Int) = apply { getView<View>(viewId).setBackgroundResource(resId) }

    fun setTextColorRes(viewId: Int, resId: Int) =
        apply { getView<TextView>(viewId).setTextColor(ContextCompat.getColor(itemView.context, resId)) }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener) =
        apply { getView<View>(viewId).setOnClickListener(listener) }
}
