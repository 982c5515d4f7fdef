/*
 * Binds TuijianBean page items to RecyclerView rows with a cover image, the author's head picture,
 * a title and the author's name, using the same fields and view ids as TjHeadTtAdapter.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.TuijianBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class TuijianAdapter extends BaseQuickAdapter<TuijianBean.DataBean.PageDataBean, BaseViewHolder> {
    public TuijianAdapter(int layoutResId, @Nullable List<TuijianBean.DataBean.PageDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TuijianBean.DataBean.PageDataBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tuijian));
        // The item's user is read here and again for the name, so a null user throws
        // NullPointerException while the row is bound.
        GlideUtils.setMajiaCircleImage(mContext,item.getUser().getHead_pic(), helper.getView(R.id.iv_item_tuijian_adv));
        helper.setText(R.id.tv_item_tuijian_title,item.getTitle())
        .setText(R.id.tv_item_tuijian,item.getUser().getName());
    }
}
