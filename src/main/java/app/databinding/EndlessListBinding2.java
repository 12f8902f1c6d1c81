package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sc.stamp.appmaker.template.ui.EndlessRecyclerView;

import shop.ui.ShopsViewModel;

/**
 * Shop list screen with an included error layout and an EndlessRecyclerView under pull-to-refresh.
 */
public abstract class EndlessListBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ErrorItemBinding includedLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final EndlessRecyclerView recyclerView;

    public ShopsViewModel listViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes refreshLayout before recyclerView, the reverse of RecyclerBinding.
     */
    public EndlessListBinding2(Object obj, View root, ErrorItemBinding includedLayout,
                               SwipeRefreshLayout refreshLayout, EndlessRecyclerView recyclerView) {
        super(obj, root, 6);
        this.includedLayout = includedLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setListViewModel(ShopsViewModel listViewModel);
}
