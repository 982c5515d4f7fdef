package com.talviren.commonlib.base

import android.os.Bundle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Base of the lottery modules' screens: an RxAppCompatActivity, so requests can be bound to its
 * lifecycle with bindUntilEvent.
 */
open class BaseActivity : RxAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonLib.context = applicationContext
    }
}
