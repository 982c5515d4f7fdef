/*
 * Fills in the BaseActivity template: setTitle, initLayout, initView and initData supply the
 * title, the layout, the views and the data. The request callback fills tjVideoDetailAdapter,
 * which initView creates, and the parsed page reaches it in one setNewData call.
 */
package com.talviren.ttzc.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.TjVideoDetailAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.TjVideoDetailBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;
import com.talviren.ttzc.utils.GsonUtil;

import java.util.ArrayList;

/** A video's detail: GETs the "url" extra and lists its data.video_list.page_data. */
public class TjVideoActivity extends BaseActivity {
    RecyclerView rcl_tjvideo;
    TjVideoDetailAdapter tjVideoDetailAdapter;

    @Override
    public String setTitle() {
        return getString(R.string.video_detail);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_tj_video;
    }

    @Override
    public void initView() {
        rcl_tjvideo = findViewById(R.id.rcl_tjvideo);
        rcl_tjvideo.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so the RecyclerView can be attached before the response
        // arrives.
        tjVideoDetailAdapter = new TjVideoDetailAdapter(R.layout.item_tuijian, new ArrayList<TjVideoDetailBean.DataBean.VideoListBean.PageDataBean>());
        rcl_tjvideo.setAdapter(tjVideoDetailAdapter);
    }

    @Override
    public void initData() {
        // result arrives as an Object and is parsed from its toString text, so the callback
        // expects the raw JSON body there.
        HttpUtil.doGet(this, getIntent().getStringExtra("url"), new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                TjVideoDetailBean bean = GsonUtil.GsonToBean(result.toString(), TjVideoDetailBean.class);
                // setNewData replaces whatever the list shows, so a repeated load shows only the
                // latest response.
                tjVideoDetailAdapter.setNewData(bean.getData().getVideo_list().getPage_data());
            }

            @Override
            public void onReqFail(String errormsg) {
            }
        });
    }
}
