/*
 * Fills RecyclerView rows from StarBean page items through BaseQuickAdapter, setting each row's
 * cover image and title.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.StarBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class StarAdapter extends BaseQuickAdapter<StarBean.DataBean.PageDataBean, BaseViewHolder> {

    public StarAdapter(int layoutResId, @Nullable List<StarBean.DataBean.PageDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs once for each bound row and looks up the same iv_itemstar and tv_itemstar ids as
     * FashionAdapter, so the layout passed in must declare them.
     */
    @Override
    protected void convert(BaseViewHolder helper, StarBean.DataBean.PageDataBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_itemstar));
        helper.setText(R.id.tv_itemstar,item.getTitle());
    }
}
