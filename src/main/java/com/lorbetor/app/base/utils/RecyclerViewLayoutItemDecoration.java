package com.lorbetor.app.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps around the items of a list or grid, in pixels: topOffset above each item and half of
 * sideOffset on each side, so neighbours stand sideOffset apart.
 */
public class RecyclerViewLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private final int topOffset;
    private final int sideOffset;

    public RecyclerViewLayoutItemDecoration(Context context, int topOffset, int sideOffset) {
        this.topOffset = topOffset;
        this.sideOffset = sideOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.top = topOffset;
        outRect.left = sideOffset / 2;
        outRect.right = sideOffset / 2;
    }
}
