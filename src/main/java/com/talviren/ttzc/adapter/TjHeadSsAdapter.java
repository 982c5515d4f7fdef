/*
 * Shows the pictures list of a TjheadBean in RecyclerView rows, each with its cover image and a
 * count label, using the same view ids as StarSsAdapter.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.TjheadBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class TjHeadSsAdapter extends BaseQuickAdapter<TjheadBean.DataBean.PicturesBean,BaseViewHolder> {
    public TjHeadSsAdapter(int layoutResId, @Nullable List<TjheadBean.DataBean.PicturesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TjheadBean.DataBean.PicturesBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tjheadss));
        // Appending "" turns the count into text before setText, so a count of 7 becomes "7".
        helper.setText(R.id.tv_item_tjheadss_num,item.getCount()+"");
    }
}
