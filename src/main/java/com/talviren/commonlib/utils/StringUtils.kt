package com.talviren.commonlib.utils

import java.util.Locale

object StringUtils {
    /** Money with two decimals, e.g. 1234.5 -> "1234.50". */
    fun formatMoney(money: Double): String = String.format(Locale.US, "%.2f", money)
}
