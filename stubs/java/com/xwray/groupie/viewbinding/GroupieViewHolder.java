package com.xwray.groupie.viewbinding;

import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for Groupie's view-binding holder (com.xwray.groupie.viewbinding, not served by the
 * registry): a holder that keeps the item view's binding.
 */
public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {
    public final T binding;

    public GroupieViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
