/*
 * Base holder that keeps its item's root view for subclasses to fill in bindData, and stores item
 * click listeners that the adapter sets on each bind. setOnClickListener and
 * setOnLongClickListener instead attach plain listeners straight to the root view.
 */
package com.lorbetor.base.rcv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AvcViewHolder extends RecyclerView.ViewHolder {


    protected View contentView;
    protected ItemClickListener onItemClickListener;
    protected ItemLongClickListener onItemLongClickListener;


    public AvcViewHolder(View convertView) {
        super(convertView);
        this.contentView = convertView;
    }

    public View getContentView() {
        return contentView;
    }


    public abstract void bindData(int position);

    public void setOnClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        contentView.setOnLongClickListener(listener);
    }

    /**
     * Receives the adapter position and the item, of whatever type T the subclass chooses.
     */
    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface ItemLongClickListener<T> {
    }


}
