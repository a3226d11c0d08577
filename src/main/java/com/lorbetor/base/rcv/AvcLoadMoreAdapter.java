/*
 * Adds load-more triggering to the base adapter by watching either a RecyclerView with a
 * LinearLayoutManager or a NestedScrollView and calling onLoadMore when scrolling reaches the end.
 * The isLoading flag lets one request fire at a time; the owner must call onLoadMoreFinish when
 * the data arrives, or no further loads trigger.
 */
package com.lorbetor.base.rcv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ScrollUtil;

/**
 * 有上拉加载更多功能
 */
public abstract class AvcLoadMoreAdapter extends AvcRecylerAdapter {

    protected int lastVisibleItemPosition;//屏幕显示的最后一个的position
    protected int totalItemCount;//总共Item的个数

    private LoadMoreListener loadMoreDataListener;

    protected boolean isLoading;


    /**
     * Passes a null listener; until setLoadMoreDataListener is called, reaching the end fires
     * nothing and isLoading stays false.
     */
    public AvcLoadMoreAdapter(Context context, RecyclerView recyclerView) {
        this(context,recyclerView, null);

    }

    public AvcLoadMoreAdapter(Context context, RecyclerView recyclerView, LoadMoreListener loadMoreDataListener) {
        this.loadMoreDataListener = loadMoreDataListener;
        initLoadMoreListener(recyclerView);

    }
    public interface LoadMoreListener {
        void onLoadMore();
    }
    public AvcLoadMoreAdapter(Context context, NestedScrollView nestedScrollView, LoadMoreListener loadMoreDataListener) {
        this.loadMoreDataListener = loadMoreDataListener;
        initLoadMoreSrollviewListener(nestedScrollView);
    }
    private void initLoadMoreSrollviewListener(NestedScrollView nestedScrollView) {
        if (nestedScrollView != null)
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // A zero or negative range skips the check; otherwise a scrollY equal to or past
                // the range fires the listener.
                int range = ScrollUtil.getScrollRange(v);
                if (range > 0 && !isLoading) {
                    if (scrollY >= range) {
                        if (loadMoreDataListener != null) {
                            loadMoreDataListener.onLoadMore();
                            // isLoading is set only when a listener ran, so a missing listener
                            // never blocks later loads.
                            isLoading = true;
                        }
                    }
                }
            });
    }

    public void onLoadMoreFinish() {
        isLoading = false;
    }

    private void initLoadMoreListener(RecyclerView recyclerView) {
        // With any other layout manager, or a null view, no scroll listener is added and this
        // adapter never asks for more.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = mLayoutManager.getItemCount();
                    lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last item shows: 20 items with position 19 visible triggers.
                    // RecyclerView also calls onScrolled with zero deltas after layout, so a list
                    // that fits on screen loads at once; an empty list does too, since 0 - 1
                    // equals the -1 of NO_POSITION.
                    if (!isLoading && (totalItemCount - 1) == lastVisibleItemPosition) {
                        if (loadMoreDataListener != null) {
                            loadMoreDataListener.onLoadMore();
                            isLoading = true;
                        }
                    }

                }
            });
        }
    }


    public void setLoadMoreDataListener(LoadMoreListener loadMoreDataListener) {
        this.loadMoreDataListener = loadMoreDataListener;
    }

}
