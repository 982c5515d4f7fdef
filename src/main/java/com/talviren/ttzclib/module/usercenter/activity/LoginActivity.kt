/*
 * Posts the typed account and password to user/login and keeps the answered token in
 * UserAccountSupport. HttpHelper's interceptor then adds that token to every later request.
 * Callers start this screen through the companion's startActivityForResult and check for
 * RESULT_OK.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.ttzclib.R
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.AccountApi
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.trello.rxlifecycle2.android.ActivityEvent

/** Logs in to the platform; the result is RESULT_OK once logged in. */
class LoginActivity : BaseActivity() {

    companion object {
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Each click sends a new request. The fields are read at click time, and empty text is
        // sent as it is.
        findViewById<View>(R.id.btnLogin).click {
            HttpHelper.create(AccountApi::class.java)
                .login(findViewById<EditText>(R.id.etAccount).text.toString(), findViewById<EditText>(R.id.etPassword).text.toString())
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<String>(this, true) {
                    // On a failed login BaseObserver only toasts the reason, and the activity
                    // stays open.
                    override fun onHandlerSuccess(value: String) {
                        // The token is set before setResult and finish, so when the caller gets
                        // RESULT_OK, isLogin() is already true.
                        UserAccountSupport.token = value
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                })
        }
    }
}
