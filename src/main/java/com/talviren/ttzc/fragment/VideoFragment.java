/*
 * Shows a video feed: a banner header on top of a paged list of videos, where tapping a row opens
 * TjVideoActivity. onCreateView, swipe-to-refresh and a tap on the empty view all reset page to 0
 * and send two independent requests, one for the banner covers and one for a page of videos. The
 * field page is shared by the refresh, load-more and response code: it advances only after a
 * non-empty page and is used to drop stale responses.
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
import com.talviren.ttzc.activity.TjVideoActivity;
import com.talviren.ttzc.adapter.VideoAdapter;
import com.talviren.ttzc.bean.VideoBean;
import com.talviren.ttzc.bean.VideoHeadBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GlideImageLoader;
import com.talviren.ttzc.utils.GsonUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VideoFragment extends Fragment {

    MainActivity activity;
    SwipeRefreshLayout refresh_video;
    RecyclerView rcl_video;
    View emptyview;
    View headview;
    VideoAdapter videoAdapter;
    /**
     * Count of pages of 10 already shown; the next request starts at item page*10, so after three
     * loads it asks from item 30.
     */
    int page = 0;
    List<VideoBean.DataBean.PageDataBean> page_data = new ArrayList<>();
    Banner banner_video;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.video_fragment, container, false);
        activity = (MainActivity) getActivity();
        // A view made again starts its list from the first page.
        page = 0;
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        refresh_video = inflate.findViewById(R.id.refresh_video);
        rcl_video = inflate.findViewById(R.id.rcl_video);
        refresh_video.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                initData();
            }
        });
        // Parentless view that getAllinfo installs when the first page fails; a tap restarts
        // loading from page 0.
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
        // Inflated against the recycler's parent only for layout params; it becomes the header at
        // the end of initAdapter and is re-added after a failure removed it.
        headview = getLayoutInflater().inflate(R.layout.head_video, (ViewGroup) rcl_video.getParent(), false);
        banner_video = headview.findViewById(R.id.banner_video);
        banner_video.setFocusableInTouchMode(true);
        banner_video.requestFocus();
        videoAdapter = new VideoAdapter(R.layout.item_video, page_data);
        rcl_video.setLayoutManager(new LinearLayoutManager(activity));
        rcl_video.setAdapter(videoAdapter);
        // Because page moves only on success, the load-more retry after a failure requests the
        // same offset again.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id goes into the request path that TjVideoActivity receives in the
                // "url" extra.
                String url = "http://api.startvshow.com/v16/video/" + videoAdapter.getData().get(position).getId() + "?current_count=0&ver=5.4.3&client=android&app=mobile&jwt_token=";
                Intent intent = new Intent(activity, TjVideoActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        videoAdapter.addHeaderView(headview);
    }

    private void initData() {
        getHeadinfo();
        getAllinfo();
    }

    private void getHeadinfo() {
        String url = "http://api.startvshow.com/v16/video/home?jwt_token=";
        HttpUtil.doGetno(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // Either this response or the first list page may stop the spinner first, since
                // the two requests are not ordered.
                refresh_video.setRefreshing(false);
                VideoHeadBean videoHeadBean = GsonUtil.GsonToBean(result.toString(), VideoHeadBean.class);
                VideoHeadBean.DataBean data = videoHeadBean.getData();
                //banners
                List<VideoHeadBean.DataBean.BannersBean> banners = data.getBanners();
                //开启轮播图
                startLunbo(banners);
            }

            // A failed banner request changes nothing, so any banner already shown stays.
            @Override
            public void onReqFail(String errormsg) {

            }
        });
    }

    private void startLunbo(List<VideoHeadBean.DataBean.BannersBean> banners) {
        //用来存放图片地址
        List<String> listimg = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            listimg.add(banners.get(i).getCover());
        }
        //设置图片加载器
        banner_video.setVisibility(View.VISIBLE);
        banner_video.setImageLoader(new GlideImageLoader());
        banner_video.setImages(listimg);
        banner_video.setBannerAnimation(Transformer.Default);
        banner_video.start();
    }

    private void getAllinfo() {
        // No page size is sent; the code below treats 10 as a full page.
        String url = "http://api.startvshow.com/v16/video?user_id=YOUR_USER_ID&from_id=2386&current_count=" + page * 10 + "&jwt_token=";
        // A response for another page than the one now due (a refresh restarted the list meanwhile)
        // is dropped.
        final int requested = page;
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // Drops the answer for a page that a refresh has since replaced, so old rows are
                // not appended to the restarted list.
                if (requested != page) return;
                VideoBean videoBean = GsonUtil.GsonToBean(result.toString(), VideoBean.class);
                VideoBean.DataBean data = videoBean.getData();
                page_data = data.getPage_data();
                // An empty or missing page ends load-more; the list and page stay as they were.
                if (page_data != null && page_data.size() > 0) {
                    // The first page replaces the rows, restores a header removed by an earlier
                    // failure and switches load-more back on.
                    if (page == 0) {
                        if (videoAdapter.getHeaderLayoutCount() < 1) {
                            videoAdapter.addHeaderView(headview);
                        }
                        refresh_video.setRefreshing(false);
                        videoAdapter.setEnableLoadMore(true);
                        videoAdapter.setNewData(page_data);
                    } else {
                        videoAdapter.addData(page_data);
                    }
                    // Fewer than 10 rows, for example 4, end load-more; a full page of 10 lets the
                    // next scroll fetch again.
                    if (page_data.size() < 10) {
                        videoAdapter.loadMoreEnd();
                    } else {
                        videoAdapter.loadMoreComplete();
                    }
                    page++;
                } else {
                    videoAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onReqFail(String errormsg) {
                if (requested != page) return;
                // A first-page failure keeps the header while old rows remain, and removes it only
                // when the list is empty.
                if (page == 0) {
                    refresh_video.setRefreshing(false);
                    if (videoAdapter.getData().isEmpty()) {
                        videoAdapter.removeAllHeaderView();
                    }
                    videoAdapter.setEmptyView(emptyview);
                } else {
                    videoAdapter.loadMoreFail();
                }
            }
        });
    }

}
