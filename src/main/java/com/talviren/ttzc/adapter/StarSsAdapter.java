/*
 * Shows the pictures list of a StarHeadBean in RecyclerView rows, each with its cover image and a
 * count label.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.StarHeadBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class StarSsAdapter extends BaseQuickAdapter<StarHeadBean.DataBean.PicturesBean,BaseViewHolder> {

    public StarSsAdapter(int layoutResId, @Nullable List<StarHeadBean.DataBean.PicturesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarHeadBean.DataBean.PicturesBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tjheadss));
        // Appending "" turns the count into text, so a count of 12 shows as "12" and setText
        // receives a CharSequence.
        helper.setText(R.id.tv_item_tjheadss_num,item.getCount()+"");
    }
}
