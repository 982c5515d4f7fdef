/*
 * Binds TjheadBean news items to RecyclerView rows with a cover, the author's head picture, a
 * title and the author's name, using the same view ids as TuijianAdapter and TjHeadYlAdapter.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.TjheadBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class TjHeadTtAdapter extends BaseQuickAdapter<TjheadBean.DataBean.NewsBean,BaseViewHolder> {

    public TjHeadTtAdapter(int layoutResId, @Nullable List<TjheadBean.DataBean.NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjheadBean.DataBean.NewsBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tuijian));
        // This line and the name below both read getUser(), so an item with a null user throws
        // NullPointerException during binding.
        GlideUtils.setMajiaCircleImage(mContext,item.getUser().getHead_pic(), helper.getView(R.id.iv_item_tuijian_adv));
        helper.setText(R.id.tv_item_tuijian_title,item.getTitle())
                .setText(R.id.tv_item_tuijian,item.getUser().getName());
    }
}
