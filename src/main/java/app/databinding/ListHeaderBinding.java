package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

/**
 * Pull-to-refresh list whose header is a separate TextHeaderBinding, with a HomeViewModel
 * listener.
 */
public abstract class ListHeaderBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final TextHeaderBinding headerBinding;
    public HomeViewModel listener;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public ListHeaderBinding(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, 6);
        this.headerBinding = textHeaderBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public abstract void setListener(HomeViewModel homeViewModel);
}
