/*
 * Runs the game list, login and quota transfer screens against the lottery servers that
 * StubServers starts. Before each test the token in UserAccountSupport.INSTANCE is cleared, so
 * each test starts logged out. logIn fills the form and waits for LoginActivity to finish;
 * loggedInScoreChange calls it, then opens ScoreChangeActivity and waits for its three balance
 * rows. Robolectric does not launch started activities, so the tests build each next screen from
 * the recorded intent and hand results back with receiveResult.
 */
package com.talviren.ttzclib;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.talviren.Await;
import com.talviren.commonlib.utils.StringUtils;
import com.talviren.stubs.StubServers;
import com.talviren.ttzclib.entity.gamek3.DataBean;
import com.talviren.ttzclib.entity.gamek3.LotteryGameBean;
import com.talviren.ttzclib.module.account.UserAccountSupport;
import com.talviren.ttzclib.module.gamek3.activity.LotteryGameListActivity;
import com.talviren.ttzclib.module.gamek3.activity.ScoreChangeActivity;
import com.talviren.ttzclib.module.gamepk.activity.QipaiWebActivity;
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game list and the quota transfer, against the lottery platform stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class LotteryScreensTest {

    @Before
    public void loggedOut() throws Exception {
        StubServers.start();
        // The token lives in the shared INSTANCE, which can keep a login from an earlier test;
        // resetting it here keeps the logged-out checks meaningful.
        UserAccountSupport.INSTANCE.setToken(null);
    }

    private static void logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.etAccount)).setText("demo");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // The wait ends only when the login screen finishes, which the tests take as the login
        // having gone through.
        Await.until(login::isFinishing);
    }

    private static ScoreChangeActivity loggedInScoreChange() {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        ScoreChangeActivity activity = Robolectric.buildActivity(ScoreChangeActivity.class).setup().get();
        // Waits on laid-out rows rather than data, so rows(activity).getChildAt is safe to call
        // afterwards.
        Await.until(() -> rows(activity).getChildCount() == 3);
        return activity;
    }

    private static RecyclerView rows(ScoreChangeActivity activity) {
        return activity.findViewById(R.id.scoreRecyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gameListShowsGamesThreeToARowOpensTheChosenOneAndLogsOutOnReturn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity acts as the caller; start() only records an intent on it, which is then
        // read back and used to build the list screen with four games.
        LotteryGameListActivity.Companion.start(caller, new LotteryGameBean(Arrays.asList(new DataBean("ky", "开元棋牌", ""),
                new DataBean("ly", "乐游棋牌", ""), new DataBean("ag", "AG视讯", ""), new DataBean("bg", "BG棋牌", "")), "棋牌", "qp"));
        LotteryGameListActivity list = Robolectric.buildActivity(LotteryGameListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("棋牌", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.gameRecyclerView);
        // With three columns, children 0 and 2 share a top edge and child 3 begins a second line.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getChildCount());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());

        grid.getChildAt(1).performClick();
        // The game is started for a result, which is how the list learns when the player comes
        // back from it.
        ShadowActivity.IntentForResult game = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(QipaiWebActivity.class.getName(), game.intent.getComponent().getClassName());
        assertEquals("ly", game.intent.getStringExtra("id"));
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        QipaiWebActivity web = Robolectric.buildActivity(QipaiWebActivity.class, game.intent).setup().get();
        // The game screen is built after logging in, and the wait checks that it loads the play
        // address carrying the chosen id.
        Await.until(() -> "http://lottery.invalid/qipai/play?id=ly".equals(shadowOf((WebView) web.webView).getLastLoadedUrl()));

        StubServers.requests.clear();
        // Clearing the log first makes the wait match only the logout POST sent after the
        // cancelled result reaches the list.
        shadowOf(list).receiveResult(game.intent, Activity.RESULT_CANCELED, null);
        Await.until(() -> StubServers.requests.contains("POST lottery.invalid/qipai/logout"));
    }

    @Test
    public void loggedOutTransferSendsToLoginAndClosesIfStillLoggedOut() {
        ScoreChangeActivity activity = Robolectric.buildActivity(ScoreChangeActivity.class).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // The cancelled login result arrives while the token is still null, so the transfer screen
        // closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginFromTheTransferScreenListsTheBalances() {
        ScoreChangeActivity activity = Robolectric.buildActivity(ScoreChangeActivity.class).setup().get();
        ShadowActivity.IntentForResult forLogin = shadowOf(activity).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        logIn(login);
        // A login started from the transfer screen sets RESULT_OK, which is then passed back to
        // the waiting screen by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(activity).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        Await.until(() -> rows(activity).getChildCount() == 3);
        assertEquals("乐游棋牌", text(rows(activity).getChildAt(1), R.id.item_name));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void presetFillsTheAmountAndAnEmptyAmountIsRefused() {
        View row = rows(loggedInScoreChange()).getChildAt(0);
        row.findViewById(R.id.item_btn_up).performClick();
        // Tapping transfer with the amount still empty shows the game_input_coin toast, and the
        // preset tapped next puts 100 into the field.
        assertEquals(row.getContext().getString(R.string.game_input_coin), ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.item_ic_3).performClick();
        assertEquals("100", text(row, R.id.item_et));
    }

    @Test
    public void transferInMovesCoinReloadsAndTheBalanceReachesTheTitle() {
        ScoreChangeActivity activity = loggedInScoreChange();
        TextView title = activity.findViewById(R.id.tvTitleText);
        Await.until(() -> title.getText().toString().startsWith("额度转换(余额 : "));
        // The main balance is parsed from the title by dropping every character except digits and
        // dots.
        double main = Double.parseDouble(title.getText().toString().replaceAll("[^0-9.]", ""));
        View row = rows(activity).getChildAt(0);
        double coin = Double.parseDouble(text(row, R.id.item_balance));
        // This preset moves 20: after the transfer the row must read its old balance plus 20 and
        // the title the main balance minus 20, both through formatMoney so the texts match the
        // screen's format.
        row.findViewById(R.id.item_ic_1).performClick();
        row.findViewById(R.id.item_btn_up).performClick();
        Await.until(() -> "转入成功".equals(ShadowToast.getTextOfLatestToast()));
        Await.until(() -> text(rows(activity).getChildAt(0), R.id.item_balance).equals(StringUtils.INSTANCE.formatMoney(coin + 20)));
        Await.until(() -> title.getText().toString().equals("额度转换(余额 : " + StringUtils.INSTANCE.formatMoney(main - 20) + ")"));
    }
}
