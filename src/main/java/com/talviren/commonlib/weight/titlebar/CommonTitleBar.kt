package com.talviren.commonlib.weight.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A screen's title bar: its title, centred (the layout gives its height and colours). */
class CommonTitleBar(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setTitleText(title: String) {
        text = title
    }
}
