package com.lorbetor.app.ui.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorbetor.base.BaseApplication;

import util.DensityUtil;

/**
 * Even gaps for a staggered grid of spanCount columns: spacingDp between columns, at both sides
 * and above each item.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, float spacingDp, int spanCount) {
        this.spacing = DensityUtil.dp2px(context != null ? context : BaseApplication.getContext(), spacingDp);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spanIndex = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each column gives up the same width, e.g. two columns at 8dp: 8|4 and 4|8.
        outRect.left = spacing - spanIndex * spacing / spanCount;
        outRect.right = (spanIndex + 1) * spacing / spanCount;
        outRect.top = spacing;
    }
}
