/*
 * Binds each LotteryGameBalance to a row showing its picture, title and formatted coin balance,
 * plus an amount field. Five quick buttons fill that field with fixed amounts. The up and down
 * buttons pass the row's id and the typed amount to an outside ButtonListener. The field is
 * cleared on every bind, so text typed into one row does not follow a recycled view to another
 * row.
 */
package com.talviren.ttzclib.module.gamek3.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.talviren.commonlib.kotlin.closeKeyboard
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.hyrecyclerview.CommonAdapter
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.LotteryGameBalance
import com.talviren.ttzclib.utils.glide.GlideUtils

class ScoreChangeAdapter : CommonAdapter<LotteryGameBalance> {

    /**
     * Set by the host. While it is null, up and down clicks still check the field and close the
     * keyboard, but nothing is reported.
     */
    var listener: ButtonListener? = null

    constructor(context: Context, list: List<LotteryGameBalance>) : super(context, list)

    override fun layoutId(): Int {
        return R.layout.item_score_change
    }

    override fun convert(holder: ViewHolder, t: LotteryGameBalance, position: Int) {
        setImg(t.pic, holder.getView(R.id.item_iv))
        holder.setText(R.id.item_name, t.title)
        holder.setText(R.id.item_balance, StringUtils.formatMoney(t.coin))

        // Each click listener below captures this et and this t, so a rebind replaces them for the
        // recycled view.
        val et: EditText = holder.getView(R.id.item_et)
        et.setText("")
        holder.setOnClickListener(R.id.item_ic_1, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setTxt(et, "20")
            }
        })
        holder.setOnClickListener(R.id.item_ic_2, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setTxt(et, "50")
            }
        })
        holder.setOnClickListener(R.id.item_ic_3, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setTxt(et, "100")
            }
        })
        holder.setOnClickListener(R.id.item_ic_4, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setTxt(et, "200")
            }
        })
        holder.setOnClickListener(R.id.item_ic_5, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setTxt(et, "500")
            }
        })

        holder.setOnClickListener(R.id.item_btn_up, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Only emptiness is checked, and the text is passed on unparsed as a string. After
                // pressing the first quick button, for example, the listener receives "20".
                if (TextUtils.isEmpty(et.text.toString())) {
                    ToastUtils.showToast(mContext.getString(R.string.game_input_coin))
                } else {
                    listener?.upClick(t.id, et.text.toString())
                    closeKeyboard(mContext, et)
                }
            }
        })
        holder.setOnClickListener(R.id.item_btn_down, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (TextUtils.isEmpty(et.text.toString())) {
                    ToastUtils.showToast(mContext.getString(R.string.game_input_coin))
                } else {
                    listener?.downClick(t.id,et.text.toString())
                    closeKeyboard(mContext, et)
                }
            }
        })
    }

    /**
     * Both callbacks get the row's id and the raw amount text. Which one fires depends only on the
     * button pressed.
     */
    interface ButtonListener {
        fun upClick(id: String, coin: String)
        fun downClick(id: String, coin: String)
    }

    /**
     * Moves the cursor to the end of the text. After setting "500" the selection is at index 3, so
     * further typing appends.
     */
    private fun setTxt(editText: EditText, txt: String) {
        editText.setText(txt)
        editText.setSelection(txt.length)
    }

    /**
     * Passes the default home icon for both drawable arguments of GlideUtils.setImage.
     */
    private fun setImg(url: String, imageView: ImageView) {
        GlideUtils.setImage(mContext, url, imageView, R.drawable.ic_home_icon_default, R.drawable.ic_home_icon_default)
    }

}
