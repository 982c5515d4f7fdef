/*
 * Fills RecyclerView rows from FashionBean page items through BaseQuickAdapter, giving each row
 * the item's cover image and title.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.FashionBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class FashionAdapter extends BaseQuickAdapter<FashionBean.DataBean.PageDataBean, BaseViewHolder> {

    public FashionAdapter(int layoutResId, @Nullable List<FashionBean.DataBean.PageDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this once for each row it binds, so the layout given to the
     * constructor must contain iv_itemstar and tv_itemstar.
     */
    @Override
    protected void convert(BaseViewHolder helper, FashionBean.DataBean.PageDataBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_itemstar));
        helper.setText(R.id.tv_itemstar,item.getTitle());
    }
}
