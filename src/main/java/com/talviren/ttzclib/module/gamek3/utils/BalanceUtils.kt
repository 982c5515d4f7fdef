/*
 * Holds the balance listeners and fetches the main balance once on each scheduleBalance call, with
 * no timer of its own.
 */
package com.talviren.ttzclib.module.gamek3.utils

import com.talviren.commonlib.http.RxSchedulers
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.gamek3.api.K3GameApi

object BalanceUtils {
    /**
     * Callers add and remove listeners directly on this public list.
     */
    val listeners = ArrayList<BalanceChangeListener>()

    /** Asks the platform for the main balance and hands it to every listener. */
    fun scheduleBalance() {
        HttpHelper.create(K3GameApi::class.java)
            .mainBalance()
            .compose(RxSchedulers.io_main())
            .subscribe({ response ->
                val balance = response.data
                // The loop runs over a copy, so a listener may remove itself inside change. A
                // nonzero code or null data reaches no listener, and errors are only logged.
                if (response.code == 0 && balance != null) listeners.toList().forEach { it.change(balance) }
            }, { ACONST.log("balance: ${it.message}") })
    }

    interface BalanceChangeListener {
        fun change(balance: Double)
    }
}
