package com.talviren.ttzclib.module.gamek3.api

import com.talviren.ttzclib.entity.gamek3.LotteryGameBalance
import com.talviren.ttzclib.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface K3GameApi {
    /** The user's game wallets. */
    @GET("game/balances")
    fun refreshBalance(): Observable<BaseResponse<ArrayList<LotteryGameBalance>>>

    /** Moves coin from the main balance into the game; the answer is the server's message. */
    @FormUrlEncoded
    @POST("game/up")
    fun upScore(@Field("id") id: String, @Field("coin") coin: String): Observable<BaseResponse<String>>

    /** Moves coin out of the game into the main balance. */
    @FormUrlEncoded
    @POST("game/down")
    fun downScore(@Field("id") id: String, @Field("coin") coin: String): Observable<BaseResponse<String>>

    /** The main balance. */
    @GET("user/balance")
    fun mainBalance(): Observable<BaseResponse<Double>>
}
