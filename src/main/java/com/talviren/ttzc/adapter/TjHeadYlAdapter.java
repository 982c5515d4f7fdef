/*
 * Binds TjheadBean NewsFunBean items to RecyclerView rows, showing a cover image, the author's
 * head picture through GlideUtils.setMajiaCircleImage, the title and the author's name.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.TjheadBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class TjHeadYlAdapter extends BaseQuickAdapter<TjheadBean.DataBean.NewsFunBean,BaseViewHolder> {

    public TjHeadYlAdapter(int layoutResId, @Nullable List<TjheadBean.DataBean.NewsFunBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjheadBean.DataBean.NewsFunBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tuijian));
        // getUser() must be non-null for every item because it is read here and again for the
        // name; otherwise binding throws NullPointerException.
        GlideUtils.setMajiaCircleImage(mContext,item.getUser().getHead_pic(), helper.getView(R.id.iv_item_tuijian_adv));
        // The chained setText calls work because each one returns the same holder.
        helper.setText(R.id.tv_item_tuijian_title,item.getTitle())
        .setText(R.id.tv_item_tuijian,item.getUser().getName());
    }
}
