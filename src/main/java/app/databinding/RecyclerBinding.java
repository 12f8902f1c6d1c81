package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

/**
 * List screen with an included error layout, a RecyclerView and pull-to-refresh, bound to a
 * HomeViewModel.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ErrorItemBinding includedLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public HomeViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Argument order is includedLayout, recyclerView, refreshLayout.
     */
    public RecyclerBinding(Object obj, View root, ErrorItemBinding includedLayout,
                           RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(obj, root, 6);
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
