package com.talviren.commonlib.weight.update

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Offers a new version: its name and message, and a button that opens downloadUrl. A forced one has
 * no way to close it.
 */
class UpdateDialog(private val context: Context, private val force: Boolean) {
    var downloadUrl = ""
    var updateVersionName = ""
    var updateMessage = ""

    fun show() {
        val builder = AlertDialog.Builder(context)
            .setTitle("发现新版本 $updateVersionName")
            .setMessage(updateMessage)
            .setCancelable(!force)
            .setPositiveButton("立即更新", null)
        if (!force) builder.setNegativeButton("以后再说", null)
        val dialog = builder.show()
        // set after show, so the button does not close the dialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
    }
}
