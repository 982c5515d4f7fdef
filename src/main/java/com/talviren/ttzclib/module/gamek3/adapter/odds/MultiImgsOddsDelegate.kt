/*
 * Renders a single play whose name is a digit tail such as "3尾" or one of twelve zodiac animals.
 * Each row shows the name, the odds and a row of numbered balls, coloured from ACONST's red, green
 * and blue number lists. For an animal, the numbers come from the animal table after shifting its
 * index by the years elapsed since standardYear. The highlight is set at bind time from
 * judgeInclude against playItemMaps and titleKey, and a tap toggles it and reports the new state
 * through selectListener. Views are recycled between tail and animal rows, so each path of convert
 * resets the visibility of the first and fifth ball slots.
 */
package com.talviren.ttzclib.module.gamek3.adapter.odds

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.K3GameResponce
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.MItemViewDelegate
import com.talviren.ttzclib.module.gamek3.adapter.odds.interfaces.SingleSelectListener
import com.talviren.ttzclib.module.gamek3.utils.ACONST
import java.util.Calendar

/**
 * 使用多个图片显示的赔率
 *  例如：0尾
 *       鼠牛虎兔龙蛇马羊猴鸡狗猪
 */
class MultiImgsOddsDelegate(val titleKey: String, val playItemMaps: HashMap<String, ArrayList<K3GameResponce.Menu.MenuItem.MenuItemPlay>>) :
        MItemViewDelegate<List<K3GameResponce.Menu.MenuItem.MenuItemPlay>> {

    val standardYear = 2016
    /**
     * Each animal maps to four two-digit numbers, except 猴, which has five. convert uses the list
     * size to decide whether the fifth slot is shown.
     */
    val animal = hashMapOf(
            Pair("鼠", arrayListOf("09", "21", "33", "45")),
            Pair("牛", arrayListOf("08", "20", "32", "44")),
            Pair("虎", arrayListOf("07", "19", "31", "43")),
            Pair("兔", arrayListOf("06", "18", "30", "42")),
            Pair("龙", arrayListOf("05", "17", "29", "41")),
            Pair("蛇", arrayListOf("04", "16", "28", "40")),
            Pair("马", arrayListOf("03", "15", "27", "39")),
            Pair("羊", arrayListOf("02", "14", "26", "38")),
            Pair("猴", arrayListOf("01", "13", "25", "37", "49")),
            Pair("鸡", arrayListOf("12", "24", "36", "48")),
            Pair("狗", arrayListOf("11", "23", "35", "47")),
            Pair("猪", arrayListOf("10", "22", "34", "46"))
    )

    val animalKeys = arrayListOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")

    /**
     * Computed once from the device calendar when the delegate is created, so it stays fixed for
     * the delegate's lifetime.
     */
    var yearGap = Calendar.getInstance().get(Calendar.YEAR) - standardYear


    /**
     * Accepts only lists holding a single play. For example, ["7尾"] or ["马"] match, while a
     * two-play list or a name like "大" does not.
     */
    override fun isForViewType(item: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int): Boolean {

        return if (item.size == 1) {
            val name = item.get(0).name
            if (name.matches(Regex("[0-9]尾")) || animalKeys.contains(item.get(0).name)) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    var selectListener: SingleSelectListener? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_odds_dele_multi_imgs
    }

    override fun convert(holder: ViewHolder, t: List<K3GameResponce.Menu.MenuItem.MenuItemPlay>, position: Int) {

        /**
         * 设置动物显示
         */
        val name = t.get(0).name
        val llImgs = holder.getView(R.id.item_ll_imgs) as LinearLayout

        holder.setText(R.id.item_txt_name, t.get(0).name)
        holder.setText(R.id.item_txt_odds, ACONST.dealNum(t.get(0).odds))

        // For "3尾", each child from index 0 gets its index followed by the tail, giving 03, 13, 23
        // and so on. For "0尾", child 0 is hidden and filling starts at 1, so no ball reads 00.
        if (name.matches(Regex("[0-9]尾"))) {//若是尾数
            val tail = name.substring(0, 1)
            var start = 0
            if (name.contains("0")) {
                holder.setVisible(R.id.item_img_1, false)
                start = 1
            } else {
                holder.setVisible(R.id.item_img_1, true)
            }
            // A tail has a fifth number; an animal row bound here before may have hidden its slot.
            holder.setVisible(R.id.item_img_5, true)

            val childCount = llImgs.childCount
            for (i in start..childCount - 1) {
                val textView = llImgs.getChildAt(i) as TextView
                textView.setText(i.toString() + tail)
                setTxtBg(textView)
            }
        } else {//若是属相
            val index = animalKeys.indexOf(name)
            // 按年份差循环偏移生肖下标
            var realIndex = (index - yearGap) % animalKeys.size
            if (realIndex < 0) {
                realIndex += animalKeys.size
            }
            val realKey = animalKeys.get(realIndex)
            val numList = animal.get(realKey)
            if (numList != null) {
                // Slot 1 may still be hidden from a "0尾" row bound here before.
                holder.setVisible(R.id.item_img_1, true)
                if (numList.size == 4) {
                    holder.setVisible(R.id.item_img_5, false)
                } else {
                    holder.setVisible(R.id.item_img_5, true)
                }

                // Balls are filled from child 0 in list order. When there are four numbers, the
                // fifth child is hidden rather than cleared.
                var i = 0
                for (s in numList) {
                    val textView = llImgs.getChildAt(i) as TextView
                    textView.setText(s)
                    setTxtBg(textView)
                    i++
                }
            }
        }


        /**
         * 设置点击情况
         */
        if (judgeInclude(t.get(0), playItemMaps, titleKey)) {
            holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item_click)
            holder.setTextColorRes(R.id.item_txt_name, R.color.game_text_red2)

        } else {
            holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item)
            holder.setTextColorRes(R.id.item_txt_name, R.color.textPrimary)
        }



        // The click re-runs judgeInclude instead of reading the state set at bind, so it toggles
        // from whatever playItemMaps holds at click time. The highlight change here does not
        // itself edit playItemMaps.
        holder.setOnClickListener(R.id.item_play_0111, object : View.OnClickListener {
            override fun onClick(p0: View?) {

                if (judgeInclude(t.get(0), playItemMaps, titleKey)) {
                    holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item)
                    holder.setTextColorRes(R.id.item_txt_name, R.color.textPrimary)
                    selectListener?.select(t.get(0), false)
                } else {
                    holder.setBackgroundRes(R.id.item_play_0111, R.drawable.k3_bg_play_item_click)
                    holder.setTextColorRes(R.id.item_txt_name, R.color.game_text_red2)
                    selectListener?.select(t.get(0), true)
                }
            }
        })

    }

    /**
     * A number found in none of the three lists leaves the background as it was.
     */
    fun setTxtBg(textView: TextView) {
        val s = textView.text.toString()

        if (ACONST.bgRedNums.contains(s)) {
            textView.setBackgroundResource(R.mipmap.k3_foorball_red)
        } else if (ACONST.bgGreenNums.contains(s)) {
            textView.setBackgroundResource(R.mipmap.k3_foorball_green)
        } else if (ACONST.bgBlueNums.contains(s)) {
            textView.setBackgroundResource(R.mipmap.k3_foorball_blue)
        }
    }
}
