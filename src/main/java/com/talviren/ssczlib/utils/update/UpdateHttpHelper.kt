package com.talviren.ssczlib.utils.update

import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.createService
import okhttp3.OkHttpClient

/** Retrofit for the toggle service, which the update check asks at its full URL. */
object UpdateHttpHelper {
    private val client = OkHttpClient()

    fun <T> create(service: Class<T>): T = createService(CommonLib.MODEL.toggleRootUrl, client, service)
}
