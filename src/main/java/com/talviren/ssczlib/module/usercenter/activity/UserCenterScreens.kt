/*
 * Declares the user centre's menu screens, each a BaseActivity subclass with no code of its own
 * and a companion start method. start passes its class to the private open helper, which builds an
 * explicit Intent from the caller's context and starts it, so callers need only a Context.
 */
package com.talviren.ssczlib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import com.talviren.commonlib.base.BaseActivity

// The user centre's menu screens: nothing is known of them but their titles, so each is a plain screen
// with its title (the manifest's label).

private fun open(context: Context, screen: Class<*>) = context.startActivity(Intent(context, screen))

/**
 * As for every screen here, the class must be declared in the manifest, or startActivity throws
 * ActivityNotFoundException.
 */
class UserMessageActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, UserMessageActivity::class.java) }
}

/**
 * start only opens the screen and adds no extras; since startActivity is used, no result comes
 * back to the caller.
 */
class BettingRecordActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, BettingRecordActivity::class.java) }
}

class RechargeRecordActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, RechargeRecordActivity::class.java) }
}

class WithdrawalRecordActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, WithdrawalRecordActivity::class.java) }
}

class ReappearanceRecordActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, ReappearanceRecordActivity::class.java) }
}

class GameRulesActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, GameRulesActivity::class.java) }
}

class UpdatePwdActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, UpdatePwdActivity::class.java) }
}

class UpdateWithdrawalPwdActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, UpdateWithdrawalPwdActivity::class.java) }
}

class SaveSsczQrCodeActivity : BaseActivity() {
    companion object { fun start(context: Context) = open(context, SaveSsczQrCodeActivity::class.java) }
}
