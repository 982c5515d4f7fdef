/*
 * Fills RecyclerView rows from the videos list of a TjheadBean, giving each row the video's cover
 * image and title.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.TjheadBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class TjHeadVideoAdapter extends BaseQuickAdapter<TjheadBean.DataBean.VideosBean,BaseViewHolder> {

    public TjHeadVideoAdapter(int layoutResId, @Nullable List<TjheadBean.DataBean.VideosBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter invokes this once per row it binds and passes the holder for the inflated
     * layout, which must contain iv_item_tjheadvideo and tv_item_tjheadvideo.
     */
    @Override
    protected void convert(BaseViewHolder helper, TjheadBean.DataBean.VideosBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_item_tjheadvideo));
        helper.setText(R.id.tv_item_tjheadvideo,item.getTitle());
    }
}
