/*
 * Runs drag-to-reorder for a grid RecyclerView through ItemTouchHelper, keeping the media list and
 * the visible order in step. A long press starts a drag, and onSelectedChanged marks the item as
 * dragged. onMove reorders the images list and notifies the adapter, and clearView rebinds
 * everything and resets state when the gesture ends. An optional DragListener receives the drag,
 * move, delete-area and end events, and every call to it is skipped while it is null.
 */
package com.lorbetor.app.base.view.dragable;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetor.app.data.UserProfileMedia;
import com.lorbetor.app.ui.profile.adapter.DraggableItemAdapter;

import java.util.Collections;
import java.util.List;

public class DragableCallBack extends ItemTouchHelper.Callback {
    private int dragFlags;
    private int swipeFlags;
    private final DraggableItemAdapter adapter;
    /**
     * Set to true in getAnimationDuration when a settle animation is requested, and cleared in
     * initData at the end of a drag.
     */
    private boolean up;
    private final View deletedArea;

    /**
     * The list that onMove reorders in place; it is taken from adapter.getAllData() at
     * construction and can be replaced by refreshDataList.
     */
    private List<UserProfileMedia> images;

    private DragListener dragListener;

    public DragableCallBack(DraggableItemAdapter adapter, View deletedArea) {
        this.adapter = adapter;
        this.images = adapter.getAllData();
        this.deletedArea = deletedArea;
    }

    /**
     * The day list becomes the list that later moves reorder.
     */
    public void refreshDataList(List<UserProfileMedia> day, List<UserProfileMedia> photo_wall) {
        this.images = day;
    }

    public interface DragListener {
        public void onItemMoved();

        public void setDeleteAreaVisible(boolean visible);

        public void onDragEnded();

        public void setDragging(boolean dragging);
    }

    /**
     * Puts the listener back in a not-dragging state with the delete area hidden and clears up;
     * clearView runs it at the end of each drag.
     */
    private void initData() {
        if (null != dragListener) {
            dragListener.setDeleteAreaVisible(false);
            dragListener.setDragging(false);
        }
        up = false;
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds every item after the drop, because onMove only sent single-move notifications
        // while the item was being dragged.
        adapter.notifyDataSetChanged();
        initData();
        if (null != dragListener)
            dragListener.onDragEnded();
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        up = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids allow dragging in all four directions and no swiping. For any other layout manager
        // the fields keep their earlier values, which are zero until a grid has been seen, so no
        // movement is allowed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // When the drawn item is no longer held by the finger, for example while it animates back
        // into place, the dragging flag is cleared and full opacity is restored, undoing the 0.6
        // alpha set in onSelectedChanged.
        if (null != dragListener && !isCurrentlyActive) {
            dragListener.setDragging(false);
            viewHolder.itemView.setAlpha(1.0f);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // the first position is fixed and cannot take part in a move
        int index = srcHolder.getAdapterPosition();
        // Returning true without moving anything keeps the drag going but leaves position 0 in
        // place, and no item can be dropped onto it.
        if (index == 0) return true;
        int target = targetHolder.getAdapterPosition();
        if (target == 0) return true;

        // Adjacent swaps shift the item one slot at a time so the other items keep their order.
        // For example, moving index 2 to target 5 swaps 2-3, then 3-4, then 4-5, and the old items
        // 3..5 end up at 2..4.
        if (index < target) {
            for (int i = index; i < target; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {

            for (int i = index; i > target; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        // Reports the single move so the view animates it in step with the list.
        adapter.notifyItemMoved(index, target);
        if (null != dragListener) {
            dragListener.onItemMoved();
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 2 is ItemTouchHelper.ACTION_STATE_DRAG; the picked-up item is dimmed to 0.6 alpha only
        // when a listener is set.
        if (2 == actionState) {
            if (null != dragListener) {
                dragListener.setDragging(true);
                viewHolder.itemView.setAlpha(0.6f);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * Returns the view's top edge in window coordinates, which is the second value that
     * getLocationInWindow fills in.
     */
    private int getViewLocaionYInWindow(View view){
        int location[] = new int[2] ;
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标

        return location[1];
    }
}
