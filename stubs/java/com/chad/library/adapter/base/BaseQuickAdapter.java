/*
 * Stand-in for BaseQuickAdapter of the BaseRecyclerViewAdapterHelper library, which Maven Central does not
 * serve: only the members this app calls, written from its callers. It shows one header row (the header
 * views stacked), the items, and a load-more footer; with an empty view set and no items it shows the
 * empty view alone.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0, HEADER = 1, FOOTER = 2, EMPTY = 3;
    private static final int LOAD_IDLE = 0, LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private TextView footer;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int loadStatus = LOAD_IDLE;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /**
     * This appends and refreshes the whole list with notifyDataSetChanged, where the library
     * notifies only the inserted range.
     */
    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadStatus(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL);
    }

    private boolean showsEmpty() {
        return emptyLayout != null && data.isEmpty();
    }

    private int footerCount() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : getHeaderLayoutCount() + data.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY;
        if (position < getHeaderLayoutCount()) return HEADER;
        return position - getHeaderLayoutCount() < data.size() ? ITEM : FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER) {
            view = detached(headerLayout);
        } else if (viewType == EMPTY) {
            view = detached(emptyLayout);
        } else if (viewType == FOOTER) {
            footer = new TextView(mContext);
            footer.setGravity(android.view.Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadStatus == LOAD_FAIL) requestMore();
                }
            });
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        final K holder = (K) new BaseViewHolder(view);
        if (viewType == ITEM) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (onItemClickListener != null && position >= 0) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    private static View detached(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        } else if (type == FOOTER) {
            // the footer comes into sight: the next page is asked for, once, unless it ended or failed
            if (loadStatus == LOAD_IDLE) requestMore();
            else showStatus();
        }
    }

    private void requestMore() {
        setLoadStatus(LOADING);
        loadMoreListener.onLoadMoreRequested();
    }

    private void setLoadStatus(int status) {
        loadStatus = status;
        showStatus();
    }

    /**
     * The footer here is a bare TextView set to one of four fixed texts picked by loadStatus, and
     * it is empty while idle; the library instead inflates a load-more view with its own layout
     * for each state.
     */
    private void showStatus() {
        if (footer == null) return;
        String[] texts = {"", "正在加载…", "加载失败，点击重试", "没有更多了"};
        footer.setText(texts[loadStatus]);
    }
}
