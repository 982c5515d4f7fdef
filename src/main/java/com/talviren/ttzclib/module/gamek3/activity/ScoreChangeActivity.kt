/*
 * Lets a logged-in user move credit in and out of each game, shown as rows from
 * K3GameApi.refreshBalance in a vertical list. Each row's up and down buttons call upScore or
 * downScore with the row id and amount. A successful transfer shows the server message, reloads
 * the rows and asks BalanceUtils to fetch the balance again. The balance reaches the title through
 * a BalanceUtils listener registered in onResume and removed in onStop. Without a login, the
 * screen opens LoginActivity for a result and closes itself if the user comes back still logged
 * out.
 */
package com.talviren.ttzclib.module.gamek3.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.trello.rxlifecycle2.android.ActivityEvent
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.commonlib.weight.titlebar.CommonTitleBar
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.gamek3.LotteryGameBalance
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.gamek3.adapter.ScoreChangeAdapter
import com.talviren.ttzclib.module.gamek3.api.K3GameApi
import com.talviren.ttzclib.module.gamek3.utils.BalanceUtils
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity

/**
 * 额度转换
 */

class ScoreChangeActivity : BaseActivity() {

    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    private val codeLogin = 10000
    /**
     * The same instance is given to ScoreChangeAdapter, so refreshListData edits it in place and
     * then notifies the adapter.
     */
    val list = ArrayList<LotteryGameBalance>()
    lateinit var adapter: ScoreChangeAdapter


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_k3_score_change)
        findViewById<CommonTitleBar>(R.id.tvTitleText).setTitleText("额度转换")

        val scoreRecyclerView = findViewById<RecyclerView>(R.id.scoreRecyclerView)
        scoreRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ScoreChangeAdapter(this, list)
        scoreRecyclerView.adapter = adapter

        adapter.listener = object : ScoreChangeAdapter.ButtonListener {
            override fun upClick(id: String, coin: String) {
                upScore(id, coin)
            }

            override fun downClick(id: String, coin: String) {
                downScore(id, coin)
            }
        }

        // A logged-out user gets no list request here; loading waits for the login result.
        if (UserAccountSupport.isLogin()) {
            refreshListData()
        } else {
            LoginActivity.startActivityForResult(this, codeLogin)
        }
    }

    private val balanceChangeListener = object : BalanceUtils.BalanceChangeListener {
        @SuppressLint("SetTextI18n")
        override fun change(balance: Double) {
            // The callback can fire after logout or after the activity is destroyed. In either
            // case the title is left unchanged.
            if (UserAccountSupport.isLogin() && !isDestroyed) {
                findViewById<CommonTitleBar>(R.id.tvTitleText)
                    .setTitleText("额度转换(余额 : ${StringUtils.formatMoney(balance)})")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BalanceUtils.listeners.add(balanceChangeListener)
        // The listener is added first so that the fetched balance can reach the title. No fetch is
        // started while logged out.
        if (UserAccountSupport.isLogin()) BalanceUtils.scheduleBalance()
    }

    override fun onStop() {
        super.onStop()
        // Removed in onStop rather than onDestroy, so a screen that is no longer visible stops
        // updating its title.
        BalanceUtils.listeners.remove(balanceChangeListener)

    }

    private fun refreshListData() {
        HttpHelper.create(K3GameApi::class.java)
            .refreshBalance()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))//设置生命周期结束界面消失
            .subscribe(object : BaseObserver<ArrayList<LotteryGameBalance>>(this, false) {
                override fun onHandlerSuccess(value: ArrayList<LotteryGameBalance>) {
                    // An empty response leaves the current rows on screen instead of blanking the
                    // list. Failures are left to BaseObserver.
                    if (value.isNotEmpty()) {
                        list.clear()
                        list.addAll(value)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun upScore(id: String, coin: String) {
        HttpHelper.create(K3GameApi::class.java)
            .upScore(id, coin)
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))//设置生命周期结束界面消失
            .subscribe(object : BaseObserver<String>(this, false) {
                override fun onHandlerSuccess(value: String) {
                    ToastUtils.showToast(value)
                    // After a transfer, both the per-game rows and the title balance are stale, so
                    // both are reloaded; downScore does the same.
                    refreshListData()
                    BalanceUtils.scheduleBalance()
                }
            })
    }

    private fun downScore(id: String, coin: String) {
        HttpHelper.create(K3GameApi::class.java)
            .downScore(id, coin)
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))//设置生命周期结束界面消失
            .subscribe(object : BaseObserver<String>(this, false) {
                override fun onHandlerSuccess(value: String) {
                    ToastUtils.showToast(value)
                    refreshListData()
                    BalanceUtils.scheduleBalance()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == codeLogin) {
            // Returning from login either loads the rows or, if still logged out, closes the
            // screen, since it has nothing to show without an account.
            if (UserAccountSupport.isLogin()) refreshListData() else finish()
        }
    }
}
