/*
 * Runs MainActivity's four tabs against the HTTP servers that StubServers starts before each test.
 * Each tab's list loads a first page of ten items along with header rows and a banner. Scrolling
 * to the end appends further pages until a short or empty page makes the footer show the end text.
 * Pull to refresh reloads page one, and a failed first load shows a tappable empty view. Taps open
 * detail screens with the expected url and title extras. Helpers find lists by view id, read
 * adapter data reflectively and poll with Await because responses arrive asynchronously.
 */
package com.talviren.ttzc;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.Await;
import com.talviren.stubs.StubServers;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.activity.PicDetailActivity;
import com.talviren.ttzc.activity.StarDetailActivity;
import com.talviren.ttzc.activity.TjVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four tabs as MainActivity hosts them, against the news API stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {
    /**
     * Created on the first openTab and then kept, so a test that switches tabs reuses one activity
     * and the fragments it already holds.
     */
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        StubServers.start();
    }

    private void openTab(int index) {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(index).performClick();
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    private BaseQuickAdapter<?, ?> adapter(int id) {
        return (BaseQuickAdapter<?, ?>) list(id).getAdapter();
    }

    private String title(int listId, int index) throws Exception {
        Object item = adapter(listId).getData().get(index);
        // The item classes differ from list to list, so the title is read by invoking getTitle
        // reflectively instead of casting to one type.
        return (String) item.getClass().getMethod("getTitle").invoke(item);
    }

    private void awaitItems(int listId, int count) {
        // list(listId) is null until the tab's fragment has inflated its view; the null check
        // comes first so the adapter is not touched too early.
        Await.until(() -> list(listId) != null && adapter(listId).getData().size() == count);
    }

    private int bannerPages(int bannerId) {
        ViewGroup banner = main.findViewById(bannerId);
        // Takes the banner's first child as its ViewPager; a missing banner, pager or adapter
        // counts as zero pages, so a wait keeps polling instead of throwing.
        ViewPager pager = banner == null ? null : (ViewPager) banner.getChildAt(0);
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private void scrollToEnd(int listId) {
        // Bringing the last adapter position into view binds the load-more footer, which asks for
        // the next page; settle then lets that request and its callbacks run.
        list(listId).scrollToPosition(list(listId).getAdapter().getItemCount() - 1);
        Await.settle();
    }

    @Test
    public void recommendTabShowsBannerHeaderRowsAndFirstPage() throws Exception {
        openTab(0);
        awaitItems(R.id.rcl_tuijian, 10);
        Await.until(() -> adapter(R.id.rcl_head_yule).getItemCount() == 3 && bannerPages(R.id.banner_tuijian) == 3);
        assertEquals(4, adapter(R.id.rcl_head_video).getItemCount());
        assertEquals(3, adapter(R.id.rcl_head_toutiao).getItemCount());
        assertEquals(4, adapter(R.id.rcl_head_shishang).getItemCount());
        assertEquals("热点新闻 01", title(R.id.rcl_tuijian, 0));
        // Reads the laid-out row rather than the data, so this checks that the header list's
        // binding actually wrote the title into the view.
        TextView shown = list(R.id.rcl_head_toutiao).getChildAt(0).findViewById(R.id.tv_item_tuijian_title);
        assertEquals("头条 1", shown.getText().toString());
    }

    @Test
    public void starTabShowsHeadlinesPicturesAndFirstPage() throws Exception {
        openTab(1);
        awaitItems(R.id.rcl_star, 10);
        Await.until(() -> adapter(R.id.rcl_head_starss).getItemCount() == 4);
        assertEquals(3, adapter(R.id.rcl_head_startoutiao).getItemCount());
        assertEquals("明星动态 01", title(R.id.rcl_star, 0));
    }

    @Test
    public void fashionTabShowsBannerAndFirstPage() throws Exception {
        openTab(2);
        awaitItems(R.id.rcl_fashion, 10);
        Await.until(() -> bannerPages(R.id.banner_fashion) == 3);
        assertEquals("时尚潮流 01", title(R.id.rcl_fashion, 0));
    }

    @Test
    public void videoTabShowsBannerAndFirstPage() throws Exception {
        openTab(3);
        awaitItems(R.id.rcl_video, 10);
        Await.until(() -> bannerPages(R.id.banner_video) == 3);
        assertEquals("精彩视频 01", title(R.id.rcl_video, 0));
    }

    @Test
    public void videoDetailListsTheOtherVideos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TjVideoActivity.class)
                .putExtra("url", "http://api.startvshow.com/v16/video/401?current_count=0&ver=5.4.3&client=android&app=mobile&jwt_token=");
        TjVideoActivity activity = Robolectric.buildActivity(TjVideoActivity.class, intent).setup().get();
        RecyclerView rcl = activity.findViewById(R.id.rcl_tjvideo);
        // Waits for laid-out children, not only data, so the item count check runs once the detail
        // list has been bound.
        Await.until(() -> rcl.getChildCount() > 0);
        assertEquals(10, rcl.getAdapter().getItemCount());
        TextView first = rcl.getChildAt(0).findViewById(R.id.tv_item_tuijian_title);
        assertEquals("精彩视频 02", first.getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAShortOrEmptyPageEndsIt() throws Exception {
        openTab(0);
        awaitItems(R.id.rcl_tuijian, 10);
        scrollToEnd(R.id.rcl_tuijian);
        // Ten first-page items plus three from the second page give 13; the item at index 10 being
        // number 11 shows the page was appended after the first, not put in its place.
        awaitItems(R.id.rcl_tuijian, 13);
        assertEquals("热点新闻 01", title(R.id.rcl_tuijian, 0));
        assertEquals("热点新闻 11", title(R.id.rcl_tuijian, 10));
        scrollToEnd(R.id.rcl_tuijian);
        scrollToEnd(R.id.rcl_tuijian);
        // The three-item page was short, so two more scrolls must not fetch again: the count stays
        // 13 and the footer shows the end text.
        assertEquals(13, adapter(R.id.rcl_tuijian).getData().size());
        assertEquals("没有更多了", footer(R.id.rcl_tuijian));

        openTab(1);
        awaitItems(R.id.rcl_star, 10);
        // Clearing the log first means the wait below can only be satisfied by the load-more
        // request that this scroll triggers.
        StubServers.requests.clear();
        scrollToEnd(R.id.rcl_star);
        Await.until(() -> StubServers.requests.contains("GET api.startvshow.com/v16/news"));
        Await.settle();
        // On this tab a single further request is enough to end the list, so the footer must show
        // the end text after it.
        assertEquals("没有更多了", footer(R.id.rcl_star));
    }

    private String footer(int listId) {
        RecyclerView rcl = list(listId);
        // The footer row that BaseQuickAdapter adds is the last laid-out child and is a bare
        // TextView.
        return ((TextView) rcl.getChildAt(rcl.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void pullToRefreshRestartsAtTheFirstPage() throws Exception {
        openTab(3);
        awaitItems(R.id.rcl_video, 10);
        scrollToEnd(R.id.rcl_video);
        // The video tab's second page brings four items, so 14 proves it was appended before the
        // refresh is tried.
        awaitItems(R.id.rcl_video, 14);
        list(R.id.rcl_video).scrollToPosition(0);
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_video);
        // SwipeRefreshLayout offers no public way to fire its refresh callback, so the private
        // mListener field is read by reflection and called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Waiting for ten again, with item 01 first and item 10 last, shows the refresh replaced
        // all 14 items with page one rather than adding to them.
        awaitItems(R.id.rcl_video, 10);
        assertEquals("精彩视频 01", title(R.id.rcl_video, 0));
        assertEquals("精彩视频 10", title(R.id.rcl_video, 9));
    }

    @Test
    public void failedFirstPageShowsTheEmptyViewWhoseTapReloads() {
        // With the servers down, the fashion tab's first page request fails.
        StubServers.stop();
        openTab(2);
        // A header count of 0 means the fragment dropped its headers after the failure; the
        // adapter then shows only its empty view, hence one child.
        Await.until(() -> list(R.id.rcl_fashion) != null && adapter(R.id.rcl_fashion).getHeaderLayoutCount() == 0);
        Await.settle();
        RecyclerView rcl = list(R.id.rcl_fashion);
        assertEquals(1, rcl.getChildCount());
        // The empty view is wrapped in the adapter's FrameLayout, so its first child is the
        // TextView holding the failure string.
        TextView empty = (TextView) ((ViewGroup) rcl.getChildAt(0)).getChildAt(0);
        assertEquals(main.getString(R.string.load_failed), empty.getText().toString());
        // start() throws a checked exception and this test method declares none, so any failure is
        // rethrown as an AssertionError.
        try {
            StubServers.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        empty.performClick();
        awaitItems(R.id.rcl_fashion, 10);
        // After the reload succeeds, the header row is back as well as the ten items.
        assertEquals(1, adapter(R.id.rcl_fashion).getHeaderLayoutCount());
    }

    /**
     * Scrolls first so the row at that position is bound, taps it, and checks the started
     * activity's class, the url prefix (the message shows the actual url on failure) and the title
     * extra, which is null where none is passed.
     */
    private void assertTapOpens(int listId, int position, Class<?> screen, String url, String title) {
        RecyclerView rcl = list(listId);
        rcl.scrollToPosition(position);
        Await.settle();
        rcl.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url"), started.getStringExtra("url").startsWith(url));
        assertEquals(title, started.getStringExtra("title"));
    }

    @Test
    public void eachKindOfItemOpensItsScreen() {
        openTab(0);
        awaitItems(R.id.rcl_tuijian, 10);
        Await.until(() -> adapter(R.id.rcl_head_yule).getItemCount() == 3);
        String api = "http://api.startvshow.com/v16/";
        // The positions differ per list so that items of different kinds are reached; video taps
        // pass no title, hence null.
        assertTapOpens(R.id.rcl_head_video, 0, TjVideoActivity.class, api + "video/401?current_count=0", null);
        assertTapOpens(R.id.rcl_head_toutiao, 1, MyWebActivity.class, api + "news/152", "头条详情");
        assertTapOpens(R.id.rcl_head_shishang, 0, PicDetailActivity.class, api + "picture/501/detail?type=8", "图片详情");
        assertTapOpens(R.id.rcl_head_yule, 0, MyWebActivity.class, api + "news/161", "娱乐详情");
        assertTapOpens(R.id.rcl_tuijian, 2, MyWebActivity.class, api + "news/102", "时尚详情");

        openTab(1);
        awaitItems(R.id.rcl_star, 10);
        Await.until(() -> adapter(R.id.rcl_head_starss).getItemCount() == 4);
        assertTapOpens(R.id.rcl_head_startoutiao, 0, MyWebActivity.class, api + "news/251", "头条详情");
        assertTapOpens(R.id.rcl_head_starss, 1, PicDetailActivity.class, api + "picture/512/detail?type=5", "图片详情");
        assertTapOpens(R.id.rcl_star, 1, StarDetailActivity.class, api + "news/201?ver=5.4.3", "人物详情");

        openTab(2);
        awaitItems(R.id.rcl_fashion, 10);
        assertTapOpens(R.id.rcl_fashion, 3, StarDetailActivity.class, api + "news/303?ver=5.4.3", "时尚详情");

        openTab(3);
        awaitItems(R.id.rcl_video, 10);
        assertTapOpens(R.id.rcl_video, 1, TjVideoActivity.class, api + "video/401?current_count=0", null);
    }
}
