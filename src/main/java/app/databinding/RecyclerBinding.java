/*
 * Abstract binding for home_6_fragment. It exposes the included header binding, a RecyclerView, a
 * SwipeRefreshLayout and a HomeViewModel set through setViewModel(). Callers get it from
 * inflate(), which lets DataBindingUtil create the concrete subclass; the constructor registers
 * six observed local fields.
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

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextHeaderBinding includedLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public HomeViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerBinding(Object obj, View root, TextHeaderBinding includedLayout,
                           RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(obj, root, 6);
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

    /**
     * Inflates home_6_fragment into parent and binds it through the app's binding mapper.
     */
    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is inferred from the declared return type, so a layout bound to
        // another class fails here with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.home_6_fragment, parent, attachToParent);
    }
}
