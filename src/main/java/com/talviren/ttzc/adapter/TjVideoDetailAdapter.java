/*
 * Lists the paged video entries of a TjVideoDetailBean in RecyclerView rows, showing only a cover
 * image and a title.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.TjVideoDetailBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class TjVideoDetailAdapter extends BaseQuickAdapter<TjVideoDetailBean.DataBean.VideoListBean.PageDataBean, BaseViewHolder> {
    public TjVideoDetailAdapter(int layoutResId, @Nullable List<TjVideoDetailBean.DataBean.VideoListBean.PageDataBean> data) {
        super(layoutResId, data);
    }


    /**
     * Uses the iv_item_tuijian and tv_item_tuijian_title ids from the recommend rows, but fills
     * neither an avatar view nor a name view.
     */
    @Override
    protected void convert(BaseViewHolder helper, TjVideoDetailBean.DataBean.VideoListBean.PageDataBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tuijian));
        helper.setText(R.id.tv_item_tuijian_title,item.getTitle());
    }
}
