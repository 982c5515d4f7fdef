/*
 * Binds StarHeadBean recommend items to RecyclerView rows, showing a cover image, the author's
 * head picture through GlideUtils.setMajiaCircleImage, the title and the author's name.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.StarHeadBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class StarTtAdapter extends BaseQuickAdapter<StarHeadBean.DataBean.RecommendsBean,BaseViewHolder> {

    public StarTtAdapter(int layoutResId, @Nullable List<StarHeadBean.DataBean.RecommendsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarHeadBean.DataBean.RecommendsBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tuijian));
        // getUser() is read here and again for the name, so every item needs a non-null user or
        // binding throws NullPointerException.
        GlideUtils.setMajiaCircleImage(mContext,item.getUser().getHead_pic(), helper.getView(R.id.iv_item_tuijian_adv));
        // setText returns the holder, which lets the name be set in the same chain.
        helper.setText(R.id.tv_item_tuijian_title,item.getTitle())
                .setText(R.id.tv_item_tuijian,item.getUser().getName());
    }
}
