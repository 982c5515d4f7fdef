package com.talviren.commonlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** The application context, set by BaseActivity. */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    fun showToast(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
