/*
 * Base binding for a second refreshable home list screen. It holds the included header's binding,
 * the list and its pull-to-refresh container, and leaves setViewModel to a subclass that keeps the
 * HomeViewModel in mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    /**
     * A binding of the included header layout, through which that header's views are reached.
     */
    public final TextHeaderBinding includedLayout;
    public final RecyclerView recyclerView;
    public HomeViewModel mViewModel;
    public final SwipeRefreshLayout swipeRefresh;

    public RecyclerRefreshBinding2(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Six local observable-field slots are reserved for the subclass.
        super(obj, view, 6);
        this.recyclerView = recyclerView;
        this.includedLayout = textHeaderBinding;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

    /**
     * Inflates home_7_fragment into parent and binds it through the app's binding mapper.
     */
    public static RecyclerRefreshBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is false, the root is returned detached and parent only provides the
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.home_7_fragment, parent, attachToParent);
    }
}
