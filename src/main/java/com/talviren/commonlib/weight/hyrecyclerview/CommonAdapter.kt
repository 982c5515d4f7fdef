/*
 * Base adapter for lists with one row layout: onCreateViewHolder inflates layoutId into a caching
 * ViewHolder, and onBindViewHolder passes the row's item and position to convert.
 */
package com.talviren.commonlib.weight.hyrecyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder

/** A RecyclerView adapter with one row layout, bound item by item in convert. */
abstract class CommonAdapter<T>(protected val mContext: Context, protected val mDatas: List<T>) :
    RecyclerView.Adapter<ViewHolder>() {

    abstract fun layoutId(): Int

    abstract fun convert(holder: ViewHolder, t: T, position: Int)

    /**
     * attachToRoot is false because RecyclerView adds the row itself, while parent still supplies
     * the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(mContext).inflate(layoutId(), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = convert(holder, mDatas[position], position)

    override fun getItemCount() = mDatas.size
}
