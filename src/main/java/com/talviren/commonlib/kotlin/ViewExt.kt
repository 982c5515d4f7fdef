/*
 * Helpers for views: a Kotlin lambda as a click listener, switching between GONE and VISIBLE,
 * hiding the soft keyboard of an EditText's window, and verbose logging under the commonlib tag.
 */
package com.talviren.commonlib.kotlin

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

fun closeKeyboard(context: Context, editText: EditText) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(editText.windowToken, 0)
}

/**
 * GONE also frees the view's layout space, which INVISIBLE would keep.
 */
fun View.hide(hide: Boolean) {
    visibility = if (hide) View.GONE else View.VISIBLE
}

fun logv(msg: String) {
    Log.v("commonlib", msg)
}
