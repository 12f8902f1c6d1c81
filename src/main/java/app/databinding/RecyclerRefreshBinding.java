/*
 * Abstract binding for a refreshable list screen: a SwipeRefreshLayout around a RecyclerView, plus
 * a nested TextHeaderBinding for an included header layout, all driven by a HomeViewModel. inflate
 * builds it into an optional parent and attaches it only when attachToParent is true.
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

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public HomeViewModel viewModel;

    public abstract void setViewModel(HomeViewModel homeViewModel);

    public RecyclerRefreshBinding(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Six observable local field slots are reserved for the concrete binding.
        super(obj, view, 6);
        // The included layout has its own binding object, so its views are reached through it
        // rather than directly.
        this.includedLayout = textHeaderBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public final TextHeaderBinding includedLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public static final int LAYOUT_ID = 0;

    /**
     * Inflates home_1_fragment into parent and binds it through the app's binding mapper.
     */
    public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.home_1_fragment, parent, attachToParent);
    }
}
