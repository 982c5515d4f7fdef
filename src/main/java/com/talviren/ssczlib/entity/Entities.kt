package com.talviren.ssczlib.entity

class BalanceResponse(val balanceResult: BalanceResult) {
    class BalanceResult(val balance: Double)
}

class ToggleResponse(val code: Int, val data: String?)

/** The newest version, and the oldest that may still run without updating. */
class UpdateInfo(
    val versionCode: Int,
    val mustVersionCode: Int,
    val versionName: String,
    val updateMsg: String,
    val apkDownload: String
)
