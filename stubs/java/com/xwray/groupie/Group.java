package com.xwray.groupie;

/**
 * Stand-in for Groupie's Group (com.xwray.groupie, not served by the registry): a part of a
 * GroupAdapter's list, made of one or more items. Only the members that the app calls.
 */
public interface Group {
    /** How many items this group puts in the list. */
    int getItemCount();

    /** The item at the given position inside this group. */
    Item getItem(int position);
}
