package com.talviren.ttzclib.http

import com.talviren.commonlib.http.createService
import com.talviren.ttzclib.module.account.UserAccountSupport
import okhttp3.OkHttpClient

object HttpHelper {
    /** The lottery platform's root URL (a setting). */
    var rootUrl = "http://lottery.invalid/"

    /** Every call carries the logged-in user's token. */
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", UserAccountSupport.token ?: "").build())
        }
        .build()

    fun <T> create(service: Class<T>): T = createService(rootUrl, client, service)
}
