package com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces

import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.entity.gamek3.K3GameResponce

/** One kind of odds row: which items it takes, its layout, and how it binds one. */
interface MItemViewDelegate<T> {
    fun isForViewType(item: T, position: Int): Boolean

    fun getItemViewLayoutId(): Int

    fun convert(holder: ViewHolder, t: T, position: Int)
}

/** Told when a play is selected (true) or unselected (false). */
interface SingleSelectListener {
    fun select(play: K3GameResponce.Menu.MenuItem.MenuItemPlay, isSelect: Boolean)
}
