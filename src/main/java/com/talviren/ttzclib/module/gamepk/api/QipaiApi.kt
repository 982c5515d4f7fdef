package com.talviren.ttzclib.module.gamepk.api

import com.talviren.ttzclib.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface QipaiApi {
    /** Logs in to the card game id; the answer is the URL of its page. */
    @FormUrlEncoded
    @POST("qipai/login")
    fun doqipaiLogin(@Field("id") id: String): Observable<BaseResponse<String>>

    @POST("qipai/logout")
    fun doqipaiLogout(): Observable<BaseResponse<String>>
}
