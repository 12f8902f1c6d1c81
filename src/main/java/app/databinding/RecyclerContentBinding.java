/*
 * Base binding for a home screen with a refreshable list. It keeps the included header's binding,
 * the RecyclerView and the SwipeRefreshLayout, and leaves setViewModel to a subclass that holds
 * the HomeViewModel in mViewModel.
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

public abstract class RecyclerContentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The included header's own binding, not a view, so its views are reached through it.
     */
    public final TextHeaderBinding includedLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public HomeViewModel mViewModel;

    public RecyclerContentBinding(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Reserves six local observable-field slots.
        super(obj, view, 6);
        this.includedLayout = textHeaderBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

    /**
     * Inflates home_2_fragment into parent and binds it through the app's binding mapper.
     */
    public static RecyclerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent; otherwise parent only supplies
        // the layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.home_2_fragment, parent, attachToParent);
    }
}
