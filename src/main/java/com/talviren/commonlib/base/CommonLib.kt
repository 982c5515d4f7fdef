package com.talviren.commonlib.base

import android.annotation.SuppressLint
import android.content.Context

object CommonLib {
    /** The application context, set by BaseActivity. */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    /** How this build runs (a setting): where it is distributed, and the root URL of the toggle service. */
    var MODEL = Model(isInTheStation = false, toggleRootUrl = "http://lottery.invalid/toggle/")

    /** isInTheStation: distributed from the platform's own site, which offers the update check. */
    class Model(val isInTheStation: Boolean, val toggleRootUrl: String)
}
