package com.talviren.commonlib.base

import android.view.View
import com.trello.rxlifecycle2.components.support.RxFragment

/** Base of the lottery modules' tabs: an RxFragment, so requests can be bound to its lifecycle. */
open class BaseFragment : RxFragment() {
    /** The fragment's view; only between onCreateView and onDestroyView (support 28 has no requireView). */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
