package com.talviren.ttzclib.http

import android.app.ProgressDialog
import android.content.Context
import com.talviren.commonlib.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** The platform's answer: code 0 and the data, or another code and the reason in msg. */
class BaseResponse<T>(val code: Int, val msg: String?, val data: T?)

/**
 * Hands the data of a successful answer to onHandlerSuccess and toasts the reason of any other;
 * with showLoading a progress dialog stands while the request runs.
 */
abstract class BaseObserver<T>(private val context: Context, private val showLoading: Boolean) : Observer<BaseResponse<T>> {
    private var dialog: ProgressDialog? = null

    abstract fun onHandlerSuccess(value: T)

    override fun onSubscribe(d: Disposable) {
        if (showLoading) dialog = ProgressDialog.show(context, null, "加载中…")
    }

    override fun onNext(t: BaseResponse<T>) {
        val data = t.data
        if (t.code == 0 && data != null) onHandlerSuccess(data) else ToastUtils.showToast(t.msg ?: "请求失败")
    }

    override fun onError(e: Throwable) {
        dialog?.dismiss()
        ToastUtils.showToast(e.message ?: "网络错误")
    }

    override fun onComplete() {
        dialog?.dismiss()
    }
}
