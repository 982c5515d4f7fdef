package com.talviren.commonlib.utils

import com.google.gson.Gson

object CompanyUtils {
    /** The toggle service's data, a JSON text, as an object of the given class. */
    fun <T> toggle2Json(data: String, cls: Class<T>): T = Gson().fromJson(data, cls)
}
