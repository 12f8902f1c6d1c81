package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

/**
 * Binding for a list screen. It holds the included header, the RecyclerView and its
 * SwipeRefreshLayout; viewModel is assigned through setViewModel.
 */
public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public HomeViewModel viewModel;

    public abstract void setViewModel(HomeViewModel homeViewModel);

    public RecyclerRefreshBinding(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, 6);
        this.includedLayout = textHeaderBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public final TextHeaderBinding includedLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public static final int LAYOUT_ID = 0;
}
