package com.talviren.ssczlib.api

import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.entity.ToggleResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface GameApi {
    /** The user's balance. */
    @GET("sscz/balance")
    fun getBalance(): Observable<BalanceResponse>
}

interface CommonApi {
    /** The toggle service's answer at url: code 1111 with the update info as JSON text. */
    @GET
    fun checkUpdateVersion(@Url url: String): Observable<ToggleResponse>
}
