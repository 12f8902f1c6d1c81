/*
 * Abstract binding for the home_9_fragment screen: a nested header binding, a RecyclerView, a
 * SwipeRefreshLayout and a HomeViewModel listener variable. The constructor declares six
 * observable fields for subclasses to track. inflate goes through DataBindingUtil, which picks the
 * concrete binding.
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

public abstract class ListHeaderBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Binding of the included header layout; its text is set through TextHeaderBinding.setText.
     */
    public final TextHeaderBinding headerBinding;
    public HomeViewModel listener;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public ListHeaderBinding(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Six observable field slots, for a subclass to register.
        super(obj, view, 6);
        this.headerBinding = textHeaderBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public abstract void setListener(HomeViewModel homeViewModel);

    /**
     * Inflates home_9_fragment into parent and binds it through the app's binding mapper.
     */
    public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false returns the root unattached, for a caller such as a fragment that
        // returns it from onCreateView.
        return DataBindingUtil.inflate(inflater, R.layout.home_9_fragment, parent, attachToParent);
    }
}
