/*
 * Shows a paged list of star news under a header that holds two nested lists: a vertical list of
 * recommended headlines and a horizontal strip of pictures. onCreateView resets the page, then
 * initView wires refresh, retry and the three adapters, and initData requests the header data and
 * the first list page. The header reply fills the two nested adapters. The list reply pages the
 * main adapter using the shared page counter, which refresh, a retry tap and view creation set to
 * 0 and each non-empty reply raises by one. Taps open a web page, a picture detail or a news
 * detail screen.
 */
package com.talviren.ttzc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.activity.PicDetailActivity;
import com.talviren.ttzc.activity.StarDetailActivity;
import com.talviren.ttzc.adapter.StarAdapter;
import com.talviren.ttzc.adapter.StarSsAdapter;
import com.talviren.ttzc.adapter.StarTtAdapter;
import com.talviren.ttzc.bean.StarBean;
import com.talviren.ttzc.bean.StarHeadBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StarFragment extends Fragment {
    RecyclerView rcl_star;
    MainActivity activity;
    SwipeRefreshLayout refresh_star;
    View emptyview;
    View headview;
    RecyclerView rcl_head_startoutiao;
    RecyclerView rcl_head_starss;
    StarAdapter starAdapter;
    StarTtAdapter starTtAdapter;
    StarSsAdapter starSsAdapter;
    /*data*/
    int page = 0;
    /**
     * These two lists feed the header's nested adapters; both fields are reassigned to the lists
     * in each header reply.
     */
    List<StarHeadBean.DataBean.RecommendsBean> recommends = new ArrayList<>();
    List<StarHeadBean.DataBean.PicturesBean> pictures = new ArrayList<>();
    /**
     * Backs the main adapter at construction; each list reply reassigns it to that page's items.
     */
    List<StarBean.DataBean.PageDataBean> page_data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.star_fragment, container, false);
        // The cast requires the host to be MainActivity; it also serves as the Context for
        // requests, intents and layout managers.
        activity = (MainActivity) getActivity();
        // A view made again starts its list from the first page.
        page = 0;
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        refresh_star = inflate.findViewById(R.id.refresh_star);
        rcl_star = inflate.findViewById(R.id.rcl_star);
        // A pull restarts from page 0 and reloads the header lists and the first list page.
        refresh_star.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                initData();
            }
        });

        /*emptyview*/
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        // Set as the adapter's empty view after a first-page failure; tapping it retries the same
        // way a pull does.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                initData();
            }
        });
        //初始化adpter
        initAdapter();
    }

    private void initAdapter() {
        // The RecyclerView's parent is passed only for layout params and the view is not attached;
        // starAdapter adds it as a header at the end of initAdapter.
        headview = getLayoutInflater().inflate(R.layout.head_star, (ViewGroup) rcl_star.getParent(), false);
        rcl_head_startoutiao = headview.findViewById(R.id.rcl_head_startoutiao);
        rcl_head_starss = headview.findViewById(R.id.rcl_head_starss);
        rcl_head_startoutiao.setFocusableInTouchMode(true);
        rcl_head_startoutiao.requestFocus();
        // Headlines use a vertical list; a tap opens MyWebActivity on the item's own detail_url,
        // so no address is built here.
        starTtAdapter = new StarTtAdapter(R.layout.item_tuijian, recommends);
        rcl_head_startoutiao.setLayoutManager(new LinearLayoutManager(activity));
        rcl_head_startoutiao.setAdapter(starTtAdapter);
        starTtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("url", starTtAdapter.getData().get(position).getDetail_url());
                intent.putExtra("title", "头条详情");
                startActivity(intent);
            }
        });
        starSsAdapter = new StarSsAdapter(R.layout.item_tjheadss, pictures);
        // Pictures scroll sideways; a tap builds a picture detail address from the item id and
        // opens PicDetailActivity.
        rcl_head_starss.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcl_head_starss.setAdapter(starSsAdapter);
        starSsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://api.startvshow.com/v16/picture/" + starSsAdapter.getData().get(position).getId() +
                        "/detail?type=5&ver=5.4.3&client=android&app=mobile&jwt_token=";
                Intent intent = new Intent(activity, PicDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "图片详情");
                startActivity(intent);
            }
        });
        starAdapter = new StarAdapter(R.layout.item_star, page_data);
        rcl_star.setLayoutManager(new LinearLayoutManager(activity));
        rcl_star.setAdapter(starAdapter);
        // BaseQuickAdapter calls this when the main list nears its end while load-more is enabled;
        // the page to fetch comes from the page field.
        starAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        starAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail address is built from the tapped item's id and passed with a fixed
                // title to StarDetailActivity.
                String url = "http://api.startvshow.com/v16/news/" + starAdapter.getData().get(position).getId() +
                        "?ver=5.4.3&client=android&app=mobile&jwt_token=";
                Intent intent = new Intent(activity, StarDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "人物详情");
                startActivity(intent);
            }
        });
        // The header is attached after its nested lists have adapters, so it sits above the first
        // item of the main list.
        starAdapter.addHeaderView(headview);

    }

    /**
     * Starts the header request, then the list request; each callback updates only its own part of
     * the screen.
     */
    private void initData() {
        /*获取头部信息*/
        getHeadinfo();
        /*获取所有信息*/
        getAllinfo();

    }

    private void getHeadinfo() {
        String url = "http://api.startvshow.com/v16/news/home?style=2&jwt_token=";
        HttpUtil.doGetno(activity, url, new ReqCallback<Object>() {

            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The list callback also stops the spinner on page 0, so whichever of the two
                // succeeds first ends the refresh; a failed header request changes nothing.
                refresh_star.setRefreshing(false);
                StarHeadBean starHeadBean = GsonUtil.GsonToBean(result.toString(), StarHeadBean.class);
                StarHeadBean.DataBean data = starHeadBean.getData();
                recommends = data.getRecommends();
                pictures = data.getPictures();
                // Each nested list is replaced only when its part of the reply is non-empty, so a
                // missing or empty section keeps what was shown before.
                if (recommends != null && recommends.size() > 0) {
                    starTtAdapter.setNewData(recommends);
                }
                if (pictures != null && pictures.size() > 0) {
                    starSsAdapter.setNewData(pictures);
                }
            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });
    }

    private void getAllinfo() {
        // current_count is the number of items already loaded, at ten per page: page 0 asks from
        // 0, page 2 from 20.
        String url = "http://api.startvshow.com/v16/news?style=2&current_count=" +
                page * 10;
        // A response for another page than the one now due (a refresh restarted the list meanwhile)
        // is dropped.
        final int requested = page;
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {

            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if (requested != page) return;
                StarBean starBean = GsonUtil.GsonToBean(result.toString(), StarBean.class);
                StarBean.DataBean data = starBean.getData();
                page_data = data.getPage_data();
                // An empty or missing page ends load-more; the list and page stay as they were.
                if (page_data != null && page_data.size() > 0) {
                    // Page 0 replaces the whole list and re-enables load-more, re-adding the
                    // header if an earlier failure removed it.
                    if (page == 0) {
                        if (starAdapter.getHeaderLayoutCount() < 1) {
                            starAdapter.addHeaderView(headview);
                        }
                        refresh_star.setRefreshing(false);
                        starAdapter.setEnableLoadMore(true);
                        starAdapter.setNewData(page_data);
                    } else {
                        starAdapter.addData(page_data);
                    }
                    // A short page means the feed is exhausted. For example, on page 1
                    // (current_count 10) a reply of 7 items is appended, load-more ends and page
                    // becomes 2. A full reply of 10 keeps load-more open for current_count 20.
                    if (page_data.size() < 10) {
                        starAdapter.loadMoreEnd();
                    } else {
                        starAdapter.loadMoreComplete();
                    }
                    // Raised only after a non-empty reply, so a failed request is retried with the
                    // same current_count.
                    page++;
                } else {
                    starAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onReqFail(String errormsg) {
                if (requested != page) return;
                // On a first-page failure with nothing loaded the header goes and the retry view is
                // shown. Later failures let the load-more footer offer a retry.
                if (page == 0) {
                    refresh_star.setRefreshing(false);
                    if (starAdapter.getData().isEmpty()) {
                        starAdapter.removeAllHeaderView();
                    }
                    starAdapter.setEmptyView(emptyview);
                } else {
                    starAdapter.loadMoreFail();
                }
            }
        });
    }
}
