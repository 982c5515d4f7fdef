/*
 * Shows a paged list of fashion news under a banner header, fetching the banner data and the list
 * pages with two separate requests. onCreateView resets the page and calls initView, which wires
 * pull-to-refresh, the retry view and the adapter, then initData, which sends both requests. The
 * page counter is shared state: refresh, a retry tap and view creation set it to 0, and each
 * non-empty list reply raises it by one. List callbacks compare it with the page they asked for.
 * Item taps open a detail screen whose address is built from the item id.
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
import com.talviren.ttzc.activity.StarDetailActivity;
import com.talviren.ttzc.adapter.FashionAdapter;
import com.talviren.ttzc.bean.FashionBean;
import com.talviren.ttzc.bean.FashionHeadBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GlideImageLoader;
import com.talviren.ttzc.utils.GsonUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FashionFragment extends Fragment {

    SwipeRefreshLayout refresh_fashion;
    RecyclerView rcl_fashion;
    MainActivity activity;
    View emptyview;
    View headview;
    FashionAdapter fashionAdapter;
    Banner banner_fashion;
    /*data*/
    int page = 0;
    /**
     * Handed to the adapter at construction while still empty; each list reply later reassigns
     * this field to that page's items.
     */
    List<FashionBean.DataBean.PageDataBean> page_data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fashion_fragment, container, false);
        // The cast requires the host to be MainActivity; it also serves as the Context for
        // requests, intents and the layout manager.
        activity = (MainActivity) getActivity();
        // A view made again starts its list from the first page.
        page = 0;
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        refresh_fashion = inflate.findViewById(R.id.refresh_fashion);
        rcl_fashion = inflate.findViewById(R.id.rcl_fashion);
        // A pull restarts from page 0 and reloads both the banner and the first list page.
        refresh_fashion.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        //initAdapter
        initAdapter();
    }

    private void initAdapter() {
        // The RecyclerView's parent is passed only for layout params and the view is not attached;
        // the adapter adds it as a header at the end of initAdapter.
        headview = getLayoutInflater().inflate(R.layout.head_fashion, (ViewGroup) rcl_fashion.getParent(), false);
        banner_fashion = headview.findViewById(R.id.banner_fashion);
        banner_fashion.setFocusableInTouchMode(true);
        banner_fashion.requestFocus();
        fashionAdapter = new FashionAdapter(R.layout.item_star, page_data);
        rcl_fashion.setLayoutManager(new LinearLayoutManager(activity));
        rcl_fashion.setAdapter(fashionAdapter);
        // BaseQuickAdapter calls this when the list nears its end while load-more is enabled; the
        // page to fetch comes from the page field.
        fashionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        fashionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail address is built from the tapped item's id and passed with a fixed
                // title to StarDetailActivity.
                String url = "http://api.startvshow.com/v16/news/" + fashionAdapter.getData().get(position).getId() +
                        "?ver=5.4.3&client=android&app=mobile&jwt_token=";
                Intent intent = new Intent(activity, StarDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "时尚详情");
                startActivity(intent);
            }
        });
        fashionAdapter.addHeaderView(headview);
    }

    /**
     * Starts the banner request, then the list request; each callback updates only its own part of
     * the screen.
     */
    private void initData() {
        /*获取头部信息*/
        getHeadinfo();
        /*获取所有信息*/
        getAllinfo();

    }

    private void getHeadinfo() {
        String url = "http://api.startvshow.com/v16/news/home?style=1&jwt_token=";
        HttpUtil.doGetno(activity, url, new ReqCallback<Object>() {

            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The list callback also stops the spinner on page 0, so whichever of the two
                // succeeds first ends the refresh; a failed banner request changes nothing.
                refresh_fashion.setRefreshing(false);
                FashionHeadBean fashionHeadBean = GsonUtil.GsonToBean(result.toString(), FashionHeadBean.class);
                FashionHeadBean.DataBean data = fashionHeadBean.getData();
                List<FashionHeadBean.DataBean.BannersBean> banners = data.getBanners();
                startLunbo(banners);
            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });
    }

    private void getAllinfo() {
        // current_count is the number of items already loaded, at ten per page: page 0 asks from
        // 0, page 3 from 30.
        String url = "http://api.startvshow.com/v16/tag/2460/news?style=1&current_count=" +
                page * 10;
        // A response for another page than the one now due (a refresh restarted the list meanwhile)
        // is dropped.
        final int requested = page;
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {

            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if (requested != page) return;
                FashionBean fashionBean = GsonUtil.GsonToBean(result.toString(), FashionBean.class);
                FashionBean.DataBean data = fashionBean.getData();
                page_data = data.getPage_data();
                // An empty or missing page ends load-more; the list and page stay as they were.
                if (page_data != null && page_data.size() > 0) {
                    // Page 0 replaces the whole list and re-enables load-more, re-adding the
                    // header if an earlier failure removed it.
                    if (page == 0) {
                        if (fashionAdapter.getHeaderLayoutCount() < 1) {
                            fashionAdapter.addHeaderView(headview);
                        }
                        refresh_fashion.setRefreshing(false);
                        fashionAdapter.setEnableLoadMore(true);
                        fashionAdapter.setNewData(page_data);
                    } else {
                        fashionAdapter.addData(page_data);
                    }
                    // A short page means the feed is exhausted. For example, on page 2
                    // (current_count 20) a reply of 4 items is appended, load-more ends and page
                    // becomes 3. A full reply of 10 keeps load-more open for current_count 30.
                    if (page_data.size() < 10) {
                        fashionAdapter.loadMoreEnd();
                    } else {
                        fashionAdapter.loadMoreComplete();
                    }
                    // Raised only after a non-empty reply, so a failed request is retried with the
                    // same current_count.
                    page++;
                } else {
                    fashionAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onReqFail(String errormsg) {
                if (requested != page) return;
                // On a first-page failure with nothing loaded the header goes and the retry view is
                // shown. Later failures let the load-more footer offer a retry.
                if (page == 0) {
                    refresh_fashion.setRefreshing(false);
                    if (fashionAdapter.getData().isEmpty()) {
                        fashionAdapter.removeAllHeaderView();
                    }
                    fashionAdapter.setEmptyView(emptyview);
                } else {
                    fashionAdapter.loadMoreFail();
                }
            }
        });
    }

    private void startLunbo(List<FashionHeadBean.DataBean.BannersBean> banners) {
        // Collects each banner's cover address in reply order; the Banner widget loads them
        // through GlideImageLoader.
        List imagelist = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            imagelist.add(banners.get(i).getCover());
        }
        /*banner_headshuju*/
        banner_fashion.setVisibility(View.VISIBLE);
        banner_fashion.setImageLoader(new GlideImageLoader());
        //设置banner图片集合
        banner_fashion.setImages(imagelist);
        //设置banner动画效果
        banner_fashion.setBannerAnimation(Transformer.Default);
        //banner设置方法全部调用完毕时最后调用
        banner_fashion.start();
    }
}
