package com.talviren.ttzclib.module.account

import com.talviren.ttzclib.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The logged-in user: the token the platform's login gave. */
object UserAccountSupport {
    var token: String? = null

    fun isLogin() = !token.isNullOrEmpty()
}

interface AccountApi {
    /** The answer is the user's token. */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("account") account: String, @Field("password") password: String): Observable<BaseResponse<String>>
}
