package com.talviren.ssczlib.utils

import android.content.Context
import com.talviren.commonlib.base.CommonLib

/** The user of this module: name and withdrawal password flag in SharedPreferences, balance in memory. */
object SszUserSupport {
    var memoryBalance = 0.0

    private fun prefs() = CommonLib.context.getSharedPreferences("sscz_user", Context.MODE_PRIVATE)

    fun getUserName(): String = prefs().getString("userName", null) ?: ""

    fun isSetWithdrawalPwd() = prefs().getBoolean("withdrawalPwd", false)

    fun doLoginOut() {
        prefs().edit().clear().apply()
        memoryBalance = 0.0
    }
}
