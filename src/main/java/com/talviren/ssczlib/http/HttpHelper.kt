package com.talviren.ssczlib.http

import android.content.Context
import android.widget.Toast
import com.talviren.commonlib.http.createService
import com.talviren.ssczlib.utils.SszUserSupport
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient

object HttpHelper {
    /** The lottery platform's root URL (a setting). */
    var rootUrl = "http://lottery.invalid/"

    /** Every call names the user. */
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("user", SszUserSupport.getUserName()).build())
        }
        .build()

    fun <T> create(service: Class<T>): T = createService(rootUrl, client, service)
}

/** Hands each answer to onHandlerSuccess and toasts a failed request. */
abstract class BaseObserver<T : Any>(private val context: Context) : Observer<T> {
    abstract fun onHandlerSuccess(value: T)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) = onHandlerSuccess(t)

    override fun onError(e: Throwable) = Toast.makeText(context, e.message ?: "网络错误", Toast.LENGTH_SHORT).show()

    override fun onComplete() {}
}
