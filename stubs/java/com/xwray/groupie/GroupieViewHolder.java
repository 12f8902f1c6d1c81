package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Groupie's GroupieViewHolder (com.xwray.groupie, not served by the registry): a
 * RecyclerView holder that knows the item bound to it.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    public void bind(Item item) {
        this.item = item;
    }

    public void unbind() {
        item = null;
    }

    /** The item bound to this holder, or null while unbound. */
    public Item getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
