/*
 * Draws a coloured bar of fixed height under each RecyclerView item except the adapter's last,
 * inset by the parent's padding plus optional left and right margins. getItemOffsets reserves the
 * gap and onDraw paints into it beneath the children.
 */
package com.lorbetor.base.rcv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BtmDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint  dividerPaint ;

    private int dividerHeight;
    private int marginLeft;
    private int marginRight;

    /**
     * Margins stay 0 with this constructor.
     */
    public BtmDividerDecoration(Context context,@ColorRes int dividerColor, int dividerHeight) {
        this.dividerPaint = new Paint();
        // The colour is resolved once here, so later theme or resource changes are not picked up.
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        this.dividerHeight = dividerHeight;
    }

    public BtmDividerDecoration(Context context, @ColorRes int dividerColor, int dividerHeight, int marginLeft, int marginRight) {
        this.dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        this.dividerHeight = dividerHeight;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Set for every item including the last, so the last still gets an empty gap of this
        // height.
        outRect.bottom = dividerHeight;//底部留出分割线的高度
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        // Horizontal bounds exclude the parent's padding; margins shrink them further.
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only the last item in the adapter is skipped. While scrolling, the last attached child
        // is not always that item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // With a child bottom of 200 and dividerHeight 2, the bar spans 200 to 202.
            float top = child.getBottom();
            float bottom = child.getBottom() + dividerHeight;
            c.drawRect(left+marginLeft, top, right-marginRight, bottom, dividerPaint);
        }
    }
}
