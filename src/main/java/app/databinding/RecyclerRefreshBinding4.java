/*
 * Abstract binding for home_10_fragment with the same members as the home_6 binding: an included
 * header binding, a RecyclerView, a SwipeRefreshLayout and a HomeViewModel assigned through
 * setViewModel(). inflate() creates it from the layout through DataBindingUtil, and the
 * constructor passes six as the count of observed local fields.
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

public abstract class RecyclerRefreshBinding4 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextHeaderBinding includedLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public HomeViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerRefreshBinding4(Object obj, View root, TextHeaderBinding includedLayout,
                                   RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(obj, root, 6);
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

    /**
     * Inflates home_10_fragment into parent and binds it through the app's binding mapper.
     */
    public static RecyclerRefreshBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added to parent at once; with false, parent only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.home_10_fragment, parent, attachToParent);
    }
}
