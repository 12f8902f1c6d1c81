package com.xwray.groupie;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Groupie's Item (com.xwray.groupie, not served by the registry): one row of a
 * GroupAdapter, which names its layout, binds its view holder and is a group of one.
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private final Map<String, Object> extras = new HashMap<>();

    /** The layout that this item inflates; it is also the item's view type. */
    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /** Called when the holder is recycled. */
    public void unbind(VH viewHolder) {
        viewHolder.unbind();
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** How many of the grid's spans this item takes; the whole row by default. */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    /** Free-form values that decorations and listeners read off the item. */
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        }
        return this;
    }
}
