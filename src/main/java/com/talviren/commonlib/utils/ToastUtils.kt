/*
 * Short toasts through CommonLib.context, which a BaseActivity must set first.
 */
package com.talviren.commonlib.utils

import android.widget.Toast
import com.talviren.commonlib.base.CommonLib

object ToastUtils {
    fun showToast(msg: String) = Toast.makeText(CommonLib.context, msg, Toast.LENGTH_SHORT).show()
}
