/*
 * Binds each DataBean to item_k3_second_game. It loads the pic with the default home icon as both
 * placeholder and error image, and sets the title. A click reports the bean's id through
 * ChooseListener. gameId is only held here and takes no part in binding.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.view.View
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.DataBean
import com.talviren.ttzclib.utils.glide.GlideUtils

/** The second-level games of the first-level game gameId; a tap tells the listener the game's id. */
class SecondGameAdapter(context: Context, list: List<DataBean>, val gameId: String) : CommonAdapter<DataBean>(context, list) {
    /**
     * Stays null until setListener is called, so a click before that does nothing.
     */
    private var listener: ChooseListener? = null

    fun setListener(listener: ChooseListener) {
        this.listener = listener
    }

    override fun layoutId() = R.layout.item_k3_second_game

    override fun convert(holder: ViewHolder, t: DataBean, position: Int) {
        GlideUtils.setImage(mContext, t.pic, holder.getView(R.id.item_game_iv), R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
        holder.setText(R.id.item_game_name, t.title)
        // The listener is read when the click happens, so setting it after binding still takes
        // effect.
        holder.itemView.setOnClickListener(View.OnClickListener { listener?.click(t.id) })
    }

    interface ChooseListener {
        fun click(id: String)
    }
}
