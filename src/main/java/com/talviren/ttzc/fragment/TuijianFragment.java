/*
 * Shows a recommendation feed: a header with a banner and four horizontal or vertical item lists
 * sits on top of a paged main list, and tapping any item opens a detail activity. Loading starts
 * in onCreateView and again on swipe-to-refresh or a tap on the empty view; each load sends two
 * independent requests, one for the header data and one for a page of the main list. The field
 * page is shared by the refresh, load-more and response code: it is reset to 0 before a reload,
 * advanced only after a non-empty page arrives, and used to drop responses that no longer match
 * the page being waited for.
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
import com.talviren.ttzc.activity.TjVideoActivity;
import com.talviren.ttzc.adapter.TjHeadSsAdapter;
import com.talviren.ttzc.adapter.TjHeadTtAdapter;
import com.talviren.ttzc.adapter.TjHeadVideoAdapter;
import com.talviren.ttzc.adapter.TjHeadYlAdapter;
import com.talviren.ttzc.adapter.TuijianAdapter;
import com.talviren.ttzc.bean.TjheadBean;
import com.talviren.ttzc.bean.TuijianBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GlideImageLoader;
import com.talviren.ttzc.utils.GsonUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TuijianFragment extends Fragment {

    MainActivity activity;
    SwipeRefreshLayout refresh_tuijian;
    RecyclerView rcl_tuijian;
    View emptyview;
    View headview;
    Banner banner_tuijian;
    RecyclerView rcl_head_video;
    TjHeadVideoAdapter tjHeadVideoAdapter;
    RecyclerView rcl_head_toutiao;
    TjHeadTtAdapter tjHeadTtAdapter;
    RecyclerView rcl_head_shishang;
    TjHeadSsAdapter tjHeadSsAdapter;
    RecyclerView rcl_head_yule;
    TjHeadYlAdapter tjHeadYlAdapter;
    /**
     * Starts as the empty list handed to TuijianAdapter, then is reassigned to each response's
     * page; after a first-page load it is the same list the adapter was given through setNewData.
     */
    List<TuijianBean.DataBean.PageDataBean> page_data = new ArrayList<>();
    TuijianAdapter tuijianAdapter;
    /**
     * These four lists start empty and are handed to the header adapters; each header response
     * reassigns them, and an adapter only switches to its new list when that list is non-empty.
     */
    List<TjheadBean.DataBean.VideosBean> videos = new ArrayList<>();
    List<TjheadBean.DataBean.NewsBean> news = new ArrayList<>();
    List<TjheadBean.DataBean.PicturesBean> pictures = new ArrayList<>();
    List<TjheadBean.DataBean.NewsFunBean> news_fun = new ArrayList<>();
    /**
     * Count of pages of 10 already shown, which is also the next page to ask for; after two
     * successful loads page is 2 and the next request starts at item 20.
     */
    int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.tuijian_fragment, container, false);
        activity = (MainActivity) getActivity();
        // A view made again starts its list from the first page.
        page = 0;
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        refresh_tuijian = inflate.findViewById(R.id.refresh_tuijian);
        rcl_tuijian = inflate.findViewById(R.id.rcl_tuijian);
        // A refresh resets page before reloading, so the list response replaces the rows instead
        // of appending to them.
        refresh_tuijian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                initData();
            }
        });
        // Inflated with no parent because the adapter places it; getAllinfo installs it when the
        // first page fails, and a tap retries from page 0.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                initData();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // The recycler's parent is passed only to resolve layout params and the view is not
        // attached; it becomes the adapter's header at the end of this method and is re-added by
        // getAllinfo if a failure removed it.
        headview = getLayoutInflater().inflate(R.layout.head_tuijian, (ViewGroup) rcl_tuijian.getParent(), false);
        banner_tuijian = headview.findViewById(R.id.banner_tuijian);
        rcl_head_video = headview.findViewById(R.id.rcl_head_video);
        rcl_head_toutiao = headview.findViewById(R.id.rcl_head_toutiao);
        rcl_head_shishang = headview.findViewById(R.id.rcl_head_shishang);
        rcl_head_yule = headview.findViewById(R.id.rcl_head_yule);
        banner_tuijian.setFocusableInTouchMode(true);
        banner_tuijian.requestFocus();
        tjHeadVideoAdapter = new TjHeadVideoAdapter(R.layout.item_tjheadvideo, videos);
        rcl_head_video.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcl_head_video.setAdapter(tjHeadVideoAdapter);
        tjHeadVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped video's id is put into the request path, and TjVideoActivity receives
                // the full request in the "url" extra.
                String url = "http://api.startvshow.com/v16/video/" + tjHeadVideoAdapter.getData().get(position).getId() + "?current_count=0&ver=5.4.3&client=android&app=mobile&jwt_token=";
                Intent intent = new Intent(activity, TjVideoActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        tjHeadTtAdapter = new TjHeadTtAdapter(R.layout.item_tuijian, news);
        rcl_head_toutiao.setLayoutManager(new LinearLayoutManager(activity));
        rcl_head_toutiao.setAdapter(tjHeadTtAdapter);
        tjHeadTtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("url", tjHeadTtAdapter.getData().get(position).getDetail_url()); //传网址
                intent.putExtra("title", "头条详情");
                startActivity(intent);
            }
        });
        tjHeadSsAdapter = new TjHeadSsAdapter(R.layout.item_tjheadss, pictures);
        rcl_head_shishang.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcl_head_shishang.setAdapter(tjHeadSsAdapter);
        tjHeadSsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://api.startvshow.com/v16/picture/" + tjHeadSsAdapter.getData().get(position).getId() + "/detail?type=8&ver=5.4.3&client=android&app=mobile&jwt_token=";
                Intent intent = new Intent(activity, PicDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "图片详情");
                startActivity(intent);
            }
        });
        tjHeadYlAdapter = new TjHeadYlAdapter(R.layout.item_tuijian, news_fun);
        rcl_head_yule.setLayoutManager(new LinearLayoutManager(activity));
        rcl_head_yule.setAdapter(tjHeadYlAdapter);
        tjHeadYlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("url", tjHeadYlAdapter.getData().get(position).getDetail_url()); //传网址
                intent.putExtra("title", "娱乐详情");
                startActivity(intent);
            }
        });
        tuijianAdapter = new TuijianAdapter(R.layout.item_tuijian, page_data);
        rcl_tuijian.setLayoutManager(new LinearLayoutManager(activity));
        rcl_tuijian.setAdapter(tuijianAdapter);
        // Load-more calls getAllinfo with the current page; since page only advances on success, a
        // retry after a failed page asks for the same offset.
        tuijianAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("url", tuijianAdapter.getData().get(position).getDetail_url()); //传网址
                intent.putExtra("title", "时尚详情");
                startActivity(intent);
            }
        });
        // Added last, once every header list has its adapter and layout manager, so the header
        // scrolls as the first row of the main list.
        tuijianAdapter.addHeaderView(headview);
    }

    /**
     * Both requests run with no order between their callbacks, so either one may be the first to
     * stop the refresh spinner.
     */
    private void initData() {
        getHeadinfo();
        getAllinfo();
    }

    private void getHeadinfo() {
        String url = "http://api.startvshow.com/v16/index?client_id=YOUR_CLIENT_ID&jwt_token=";
        HttpUtil.doGetno(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The spinner is stopped here as well as in getAllinfo's page-0 branches,
                // whichever response arrives first.
                refresh_tuijian.setRefreshing(false);
                TjheadBean tjheadBean = GsonUtil.GsonToBean(result.toString(), TjheadBean.class);
                TjheadBean.DataBean data = tjheadBean.getData();
                //轮播图
                List<TjheadBean.DataBean.FocusBean> focus = data.getFocus();
                //视频
                videos = data.getVideos();
                //新闻
                news = data.getNews();
                //图片
                pictures = data.getPictures();
                //娱乐
                news_fun = data.getNews_fun();
                //开启轮播图
                startLunbo(focus);

                // A category that comes back null or empty keeps the items it showed before
                // instead of being cleared.
                if (videos != null && videos.size() > 0) {
                    tjHeadVideoAdapter.setNewData(videos);
                }
                if (news != null && news.size() > 0) {
                    tjHeadTtAdapter.setNewData(news);
                }
                if (pictures != null && pictures.size() > 0) {
                    tjHeadSsAdapter.setNewData(pictures);
                }
                if (news_fun != null && news_fun.size() > 0) {
                    tjHeadYlAdapter.setNewData(news_fun);
                }
            }

            @Override
            public void onReqFail(String errormsg) {
                refresh_tuijian.setRefreshing(false);
            }
        });
    }

    private void getAllinfo() {
        // Asks for 10 items from offset page*10; for example page 3 asks for items 30 to 39.
        String url = "http://api.startvshow.com/v16/index/hot?jwt_token=&current_count=" + page * 10 + "&count=10";
        // A response for another page than the one now due (a refresh restarted the list meanwhile)
        // is dropped.
        final int requested = page;
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // If a refresh set page back to 0 while a later page was still loading, that later
                // page's answer is ignored here and does not get appended to the new list.
                if (requested != page) return;
                TuijianBean tuijianBean = GsonUtil.GsonToBean(result.toString(), TuijianBean.class);
                TuijianBean.DataBean data = tuijianBean.getData();
                page_data = data.getPage_data();
                // An empty or missing page ends load-more; the list and page stay as they were.
                if (page_data != null && page_data.size() > 0) {
                    // On the first page the whole list is replaced. The header is restored if an
                    // earlier failure removed it, and load-more is switched on again after any
                    // earlier end.
                    if (page == 0) {
                        if (tuijianAdapter.getHeaderLayoutCount() < 1) {
                            tuijianAdapter.addHeaderView(headview);
                        }
                        refresh_tuijian.setRefreshing(false);
                        tuijianAdapter.setEnableLoadMore(true);
                        tuijianAdapter.setNewData(page_data);
                    } else {
                        tuijianAdapter.addData(page_data);
                    }
                    // A short page means nothing follows. For example, 7 items end load-more,
                    // while exactly 10 only complete this load, so the next scroll to the bottom
                    // fetches again.
                    if (page_data.size() < 10) {
                        tuijianAdapter.loadMoreEnd();
                    } else {
                        tuijianAdapter.loadMoreComplete();
                    }
                    page++;
                } else {
                    tuijianAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onReqFail(String errormsg) {
                if (requested != page) return;
                // A first-page failure stops the spinner and hands the adapter the empty view. The
                // header is dropped only when no rows remain, so a failed refresh over old rows
                // keeps the header.
                if (page == 0) {
                    refresh_tuijian.setRefreshing(false);
                    if (tuijianAdapter.getData().isEmpty()) {
                        tuijianAdapter.removeAllHeaderView();
                    }
                    tuijianAdapter.setEmptyView(emptyview);
                } else {
                    // Marks this load as failed so it can be retried; page is unchanged, so the
                    // retry asks for the same offset.
                    tuijianAdapter.loadMoreFail();
                }
            }
        });
    }

    private void startLunbo(List<TjheadBean.DataBean.FocusBean> banners) {
        //用来存放图片地址
        List<String> listimg = new ArrayList<>();
        // Collects the cover of each focus item in order, then shows the banner, loads those
        // covers through Glide and starts it; every header response rebuilds the banner this way.
        for (int i = 0; i < banners.size(); i++) {
            listimg.add(banners.get(i).getCover());
        }
        //设置图片加载器
        banner_tuijian.setVisibility(View.VISIBLE);
        banner_tuijian.setImageLoader(new GlideImageLoader());
        banner_tuijian.setImages(listimg);
        banner_tuijian.setBannerAnimation(Transformer.Default);
        banner_tuijian.start();
    }

}
