package com.talviren.ttzclib.http

import com.talviren.ttzclib.module.account.UserAccountSupport
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpHelper {
    /** The lottery platform's root URL (a setting). */
    var rootUrl = "http://lottery.invalid/"

    /** Every call carries the logged-in user's token. */
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", UserAccountSupport.token ?: "").build())
        }
        .build()

    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(rootUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
