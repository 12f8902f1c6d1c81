/*
 * Abstract binding for a list screen with a header sub-binding, a RecyclerView, a
 * SwipeRefreshLayout and a HomeViewModel listener variable. The constructor stores the three views
 * and declares six observable fields; setListener is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public HomeViewModel listener;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextHeaderBinding titleBinding;

    public ListScreenBinding(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, 6);
        this.titleBinding = textHeaderBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public abstract void setListener(HomeViewModel homeViewModel);
}
