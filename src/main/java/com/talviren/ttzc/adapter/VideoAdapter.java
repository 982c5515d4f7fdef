/*
 * Fills RecyclerView rows from VideoBean page items through BaseQuickAdapter, giving each row its
 * cover image and title.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.VideoBean;
import com.talviren.ttzc.utils.GlideUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoBean.DataBean.PageDataBean, BaseViewHolder> {

    public VideoAdapter(int layoutResId, @Nullable List<VideoBean.DataBean.PageDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each bound row, with mContext as the context for the image
     * load; the layout must hold iv_itemvideo and tv_itemvideo.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean.PageDataBean item) {
        GlideUtils.setMajiaImage(mContext,item.getCover(), helper.getView(R.id.iv_itemvideo));
        helper.setText(R.id.tv_itemvideo,item.getTitle());
    }
}
