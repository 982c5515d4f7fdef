/*
 * Robolectric tests of the user-centre screen as hosted in SsczActivity, run against the stub
 * servers with a signed-in user. Before each test, signedIn starts the stubs, turns the station
 * flag off, writes the user into the sscz_user preferences and sets the in-memory balance to 12.5.
 * Each test then builds the activity with open. A test that changes a setting through inStation or
 * signIn calls open again, so a fresh activity is built with that setting.
 */
package com.talviren.ssczlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talviren.Await;
import com.talviren.commonlib.base.CommonLib;
import com.talviren.ssczlib.module.chongzhi.activity.ChongZhiActivity;
import com.talviren.ssczlib.module.tikuan.activity.TiKuanActivity;
import com.talviren.ssczlib.module.usercenter.activity.*;
import com.talviren.ssczlib.utils.SszUserSupport;
import com.talviren.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MineFragment as SsczActivity hosts it, against the lottery platform stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SsczActivity activity;

    @Before
    public void signedIn() throws Exception {
        // The refresh and update tests wait on these servers' answers and on their request log.
        StubServers.start();
        inStation(false);
        signIn(true);
        // showsNameBalanceAndVersion expects this 12.5 to be shown with two decimals, as 12.50.
        SszUserSupport.INSTANCE.setMemoryBalance(12.5);
    }

    /**
     * Replaces the shared model. The update check is requested under the URL in the second
     * argument, as checkUpdate's awaited request shows.
     */
    private static void inStation(boolean inStation) {
        CommonLib.INSTANCE.setMODEL(new CommonLib.Model(inStation, "http://lottery.invalid/toggle/"));
    }

    private void signIn(boolean withdrawalPwd) {
        // commit writes synchronously, unlike apply, so the values are stored before the next open
        // reads them.
        app.getSharedPreferences("sscz_user", Context.MODE_PRIVATE).edit()
                .putString("userName", "lisi").putBoolean("withdrawalPwd", withdrawalPwd).commit();
    }

    private void open() {
        // setup takes the activity through create, start and resume, so the hosted fragment's
        // views exist when this returns.
        activity = Robolectric.buildActivity(SsczActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameBalanceAndVersion() {
        open();
        assertEquals("lisi", text(R.id.tvUserName));
        assertEquals("可用余额：12.50元", text(R.id.tvBalance));
        assertEquals("V1.0", text(R.id.tvVersion));
    }

    @Test
    public void refreshShowsTheServersBalance() {
        open();
        activity.findViewById(R.id.btnRefresh).performClick();
        // The refresh answer arrives asynchronously. Await runs the main looper until the stub's
        // 88.8 is shown, and then the in-memory balance must match it.
        Await.until(() -> text(R.id.tvBalance).equals("可用余额：88.80元"));
        assertEquals(88.8, SszUserSupport.INSTANCE.getMemoryBalance(), 0);
    }

    @Test
    public void logoutClearsTheUserAndChecksTheFirstTab() {
        open();
        // There is no Await after this click, so logout must clear the user and switch to the
        // first tab synchronously.
        activity.findViewById(R.id.logoutView).performClick();
        assertEquals("", SszUserSupport.INSTANCE.getUserName());
        assertFalse(SszUserSupport.INSTANCE.isSetWithdrawalPwd());
        assertEquals(0.0, SszUserSupport.INSTANCE.getMemoryBalance(), 0);
        RadioGroup tabs = activity.findViewById(R.id.rgSscz);
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }

    /**
     * Casting entry[1] to Class<Activity> is unchecked, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void eachMenuEntryStartsItsScreen() {
        open();
        // Each row holds a clickable view id, the activity class its click must start, and the
        // string resource that screen's title must equal.
        Object[][] entries = {
                {R.id.recharge, ChongZhiActivity.class, R.string.sscz_recharge},
                {R.id.drawMoney, TiKuanActivity.class, R.string.sscz_draw_money},
                {R.id.userMessage, UserMessageActivity.class, R.string.sscz_user_message},
                {R.id.bettingRecord, BettingRecordActivity.class, R.string.sscz_betting_record},
                {R.id.rechargeRecord, RechargeRecordActivity.class, R.string.sscz_recharge_record},
                {R.id.withdrawalRecord, WithdrawalRecordActivity.class, R.string.sscz_withdrawal_record},
                {R.id.reappearanceRecord, ReappearanceRecordActivity.class, R.string.sscz_reappearance_record},
                {R.id.gameRules, GameRulesActivity.class, R.string.sscz_game_rules},
                {R.id.updatePwd, UpdatePwdActivity.class, R.string.sscz_update_pwd},
                {R.id.updateWithdrawalPwd, UpdateWithdrawalPwdActivity.class, R.string.sscz_update_withdrawal_pwd},
                {R.id.saveQrCode, SaveSsczQrCodeActivity.class, R.string.sscz_save_qr_code}};
        for (Object[] entry : entries) {
            activity.findViewById((int) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // The screen is built from that exact intent, so any extras the click set reach it.
            Activity screen = Robolectric.buildActivity((Class<Activity>) entry[1], started).setup().get();
            assertEquals(app.getString((int) entry[2]), screen.getTitle().toString());
        }
    }

    @Test
    public void updateRowShowsOnlyInTheStation() {
        open();
        // Setup's inStation(false) hides the row. After the flag is switched, a newly opened
        // activity must show it.
        assertEquals(View.GONE, activity.findViewById(R.id.updateVersion).getVisibility());
        inStation(true);
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.updateVersion).getVisibility());
    }

    /**
     * Sets the installed versionCode before opening, clears the request log and clicks update. It
     * waits for the check request, then settles so that a dialog which should not open has time to
     * appear. It returns the latest dialog, or null when none has opened.
     */
    private AlertDialog checkUpdate(int currentVersionCode) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = currentVersionCode;
        open();
        StubServers.requests.clear();
        activity.findViewById(R.id.updateVersion).performClick();
        Await.until(() -> StubServers.requests.contains("GET lottery.invalid/toggle/W0dFR9XpPb6LLSaq"));
        Await.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateDialogOpensOnlyForANewerVersionAndIsForcedBelowTheMustVersion() {
        inStation(true);
        // The three installed codes bracket the stub's offer: 3 gets no dialog, 1 a non-cancelable
        // one and 2 a cancelable one.
        assertNull(checkUpdate(3));

        AlertDialog forced = checkUpdate(1);
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals("发现新版本 1.2", shadowOf(forced).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(forced).getMessage().toString());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the positive button on the forced dialog must leave it showing and start an
        // activity whose data is the APK URL.
        assertTrue(forced.isShowing());
        assertEquals("http://lottery.invalid/download/app-1.2.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        AlertDialog optional = checkUpdate(2);
        // getLatestAlertDialog would still return the earlier forced dialog if no new one opened,
        // so being cancelable is what proves the new dialog appeared.
        assertTrue(shadowOf(optional).isCancelable());
    }

    @Test
    public void withdrawalPasswordLabelFollowsTheUser() {
        open();
        assertEquals("提款密码修改", text(R.id.updateWithdrawalPwd));
        // Setup's signIn(true) gives the edit label. Rewriting the flag and reopening must give
        // the set label.
        signIn(false);
        open();
        assertEquals("设置提款密码", text(R.id.updateWithdrawalPwd));
    }
}
