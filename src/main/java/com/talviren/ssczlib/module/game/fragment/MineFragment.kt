/*
 * Builds the user-center screen: it inflates the layout, shows the user name, app version and
 * cached balance, and wires each menu row to open its activity. Tapping refresh fetches the
 * balance, stores it in SszUserSupport.memoryBalance, and rewrites the balance label.
 * onHiddenChanged rereads that cached balance and the withdrawal-password state whenever the
 * fragment is shown again after a hide/show switch. The version-update check is offered only in
 * the in-station model or in debug builds; it asks the server for update info and shows an
 * UpdateDialog for a newer build. Both network calls are bound to FragmentEvent.DESTROY, so their
 * subscriptions end when the fragment is destroyed.
 */
package com.talviren.ssczlib.module.game.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.talviren.commonlib.base.BaseFragment
import com.talviren.commonlib.base.CommonLib
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.kotlin.click
import com.talviren.commonlib.kotlin.hide
import com.talviren.commonlib.kotlin.logv
import com.talviren.commonlib.utils.CompanyUtils
import com.talviren.commonlib.utils.StringUtils
import com.talviren.commonlib.weight.update.UpdateDialog
import com.talviren.ssczlib.BuildConfig
import com.talviren.ssczlib.R
import com.talviren.ssczlib.SsczActivity
import com.talviren.ssczlib.api.CommonApi
import com.talviren.ssczlib.api.GameApi
import com.talviren.ssczlib.entity.BalanceResponse
import com.talviren.ssczlib.entity.UpdateInfo
import com.talviren.ssczlib.http.BaseObserver
import com.talviren.ssczlib.http.HttpHelper
import com.talviren.ssczlib.module.chongzhi.activity.ChongZhiActivity
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity
import com.talviren.ssczlib.module.usercenter.activity.BettingRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.GameRulesActivity
import com.talviren.ssczlib.module.usercenter.activity.ReappearanceRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.RechargeRecordActivity
import com.talviren.ssczlib.module.usercenter.activity.SaveSsczQrCodeActivity
import com.talviren.ssczlib.module.usercenter.activity.UpdatePwdActivity
import com.talviren.ssczlib.module.usercenter.activity.UpdateWithdrawalPwdActivity
import com.talviren.ssczlib.module.usercenter.activity.UserMessageActivity
import com.talviren.ssczlib.module.usercenter.activity.WithdrawalRecordActivity
import com.talviren.ssczlib.utils.SszUserSupport
import com.talviren.ssczlib.utils.update.UpdateHttpHelper
import io.reactivex.functions.Consumer

class MineFragment : BaseFragment() {
    /**
     * Inflating with a null parent returns a detached view; the fragment manager attaches it to
     * the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.s_fragment_usercenter_main, null)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvUserName).text = SszUserSupport.getUserName()
        // Logout clears the session through SszUserSupport, then switches the host to tab 0; the
        // cast requires the host activity to be an SsczActivity.
        requireView().findViewById<TextView>(R.id.logoutView).click {
            SszUserSupport.doLoginOut()
            (activity as SsczActivity).checkRadioButton(0)
        }
        // Each navigation click runs inside context?.apply, so a click arriving after the fragment
        // detaches starts nothing.
        requireView().findViewById<FrameLayout>(R.id.recharge).click {
            context?.apply { startActivity(Intent(this, ChongZhiActivity::class.java)) }
        }
        requireView().findViewById<FrameLayout>(R.id.drawMoney).click {
            context?.apply { startActivity(Intent(this, TiKuanActivity::class.java)) }
        }
        requireView().findViewById<TextView>(R.id.userMessage).click {
            context?.apply { UserMessageActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.bettingRecord).click {
            context?.apply { BettingRecordActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.rechargeRecord).click {
            context?.apply { RechargeRecordActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.withdrawalRecord).click {
            context?.apply { WithdrawalRecordActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.reappearanceRecord).click {
            context?.apply { ReappearanceRecordActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.gameRules).click {
            context?.apply { GameRulesActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.updatePwd).click {
            context?.apply { UpdatePwdActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.updateWithdrawalPwd).click {
            context?.apply { UpdateWithdrawalPwdActivity.start(this) }
        }
        requireView().findViewById<TextView>(R.id.saveQrCode).click {
            context?.apply { SaveSsczQrCodeActivity.start(this) }
        }

        // Reads this app's own package info and shows its versionName prefixed with "V".
        requireView().findViewById<TextView>(R.id.tvVersion).text = "V" + context!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName
        // The update row is clickable only in the in-station model or in debug builds; otherwise
        // hide(true) removes it from view.
        if (CommonLib.MODEL.isInTheStation || BuildConfig.DEBUG) {
            requireView().findViewById<LinearLayout>(R.id.updateVersion).click {
                checkUpdateVersion()
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.updateVersion).hide(true)
        }

        // Refresh runs the balance request on the IO scheduler and delivers the result on the main
        // thread through RxSchedulers.io_main().
        requireView().findViewById<ImageView>(R.id.btnRefresh).click {
            HttpHelper.create(GameApi::class.java)
                    .getBalance()
                    .compose(RxSchedulers.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(object : BaseObserver<BalanceResponse>(context!!) {
                        override fun onHandlerSuccess(value: BalanceResponse) {
                            // Caching the balance in SszUserSupport lets onHiddenChanged and the
                            // initial label show the same value without another request.
                            SszUserSupport.memoryBalance = value.balanceResult.balance
                            requireView().findViewById<TextView>(R.id.tvBalance).text = "可用余额：" + StringUtils.formatMoney(value.balanceResult.balance) + "元"
                        }
                    })
        }
        // The first label comes from the cached balance only; no request is made until refresh is
        // tapped.
        requireView().findViewById<TextView>(R.id.tvBalance).text = "可用余额：" + StringUtils.formatMoney(SszUserSupport.memoryBalance) + "元"
        // The label reads "modify withdrawal password" if one is already set, otherwise "set
        // withdrawal password".
        requireView().findViewById<TextView>(R.id.updateWithdrawalPwd).text = if (SszUserSupport.isSetWithdrawalPwd()) "提款密码修改" else "设置提款密码"
    }

    @SuppressLint("SetTextI18n")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isHidden is false only when the fragment has just been shown, so values written to
        // SszUserSupport while it was hidden reach both labels here.
        if (!isHidden) {
            requireView().findViewById<TextView>(R.id.tvBalance).text = "可用余额：" + StringUtils.formatMoney(SszUserSupport.memoryBalance) + "元"
            requireView().findViewById<TextView>(R.id.updateWithdrawalPwd).text = if (SszUserSupport.isSetWithdrawalPwd()) "提款密码修改" else "设置提款密码"
        }
    }

    /**
     * Requests update info from the toggle root URL and offers a download dialog if the server
     * reports a newer build.
     */
    private fun checkUpdateVersion(): Unit {
        UpdateHttpHelper.create(CommonApi::class.java)
                .checkUpdateVersion(CommonLib.MODEL.toggleRootUrl + "W0dFR9XpPb6LLSaq")
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    // Any response whose code is not 1111 is dropped without feedback.
                    if (it.code != 1111) return@Consumer
                    // The response data is converted into UpdateInfo through
                    // CompanyUtils.toggle2Json.
                    val info = CompanyUtils.toggle2Json(it.data!!, UpdateInfo::class.java)
                    // Stops if the fragment detached before the response arrived, since the checks
                    // below need a context.
                    context ?: return@Consumer
                    // The dialog appears only when the server versionCode is above the installed
                    // one and a download link is present. For example, installed 5 and server 7
                    // shows it, while server 5 does not.
                    if (info.versionCode > context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionCode &&
                            info.apkDownload.isNotEmpty()) {
                        logv(info.apkDownload)
                        // The update is forced when mustVersionCode is above the installed code.
                        // With installed 5, a mustVersionCode of 6 forces it and 5 leaves it
                        // optional.
                        val isForceUpdate = info.mustVersionCode > context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionCode
                        val updateDialog = UpdateDialog(context!!, isForceUpdate)
                        updateDialog.downloadUrl = info.apkDownload
                        updateDialog.updateVersionName = info.versionName
                        updateDialog.updateMessage = info.updateMsg
                        updateDialog.show()
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
    }
}
