package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

/**
 * Same shape as the content binding: header, list and pull-to-refresh views fixed at construction,
 * plus a view model set afterwards.
 */
public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final TextHeaderBinding includedLayout;
    public final RecyclerView recyclerView;
    public HomeViewModel mViewModel;
    public final SwipeRefreshLayout swipeRefresh;

    public RecyclerRefreshBinding2(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, 6);
        this.recyclerView = recyclerView;
        this.includedLayout = textHeaderBinding;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);
}
