package com.talviren.commonlib.kotlin

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

fun closeKeyboard(context: Context, editText: EditText) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(editText.windowToken, 0)
}
