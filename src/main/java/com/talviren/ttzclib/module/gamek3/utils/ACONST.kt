/*
 * Helpers for the game screens: a verbose log under the tag ttzclib, odds formatting, and the
 * three colour lists of ball numbers.
 */
package com.talviren.ttzclib.module.gamek3.utils

import android.util.Log
import java.math.BigDecimal

object ACONST {
    fun log(msg: String) {
        Log.v("ttzclib", msg)
    }

    /** Odds without trailing zeros, e.g. 9.80 -> "9.8", 40.0 -> "40". */
    fun dealNum(num: Double): String = BigDecimal(num.toString()).stripTrailingZeros().toPlainString()

    /** The Mark Six ball colours of the numbers 01 to 49. */
    val bgRedNums = listOf("01", "02", "07", "08", "12", "13", "18", "19", "23", "24", "29", "30", "34", "35", "40", "45", "46")
    /**
     * Entries are two-digit, zero-padded strings, so a lookup must pass "05", not "5".
     */
    val bgBlueNums = listOf("03", "04", "09", "10", "14", "15", "20", "25", "26", "31", "36", "37", "41", "42", "47", "48")
    val bgGreenNums = listOf("05", "06", "11", "16", "17", "21", "22", "27", "28", "32", "33", "38", "39", "43", "44", "49")
}
