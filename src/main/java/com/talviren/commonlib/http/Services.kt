package com.talviren.commonlib.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** A Retrofit service at rootUrl: Gson answers, RxJava 2 calls. */
fun <T> createService(rootUrl: String, client: OkHttpClient, service: Class<T>): T = Retrofit.Builder()
    .baseUrl(rootUrl)
    .client(client)
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
    .create(service)
