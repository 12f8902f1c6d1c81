/*
 * Abstract binding for the home_8_fragment screen: a header sub-binding, a RecyclerView, a
 * SwipeRefreshLayout and a HomeViewModel listener variable. The constructor declares six
 * observable fields for subclasses to track, and inflate lets DataBindingUtil choose the concrete
 * binding.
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

public abstract class RefreshListBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public HomeViewModel listener;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextHeaderBinding titleBinding;

    public RefreshListBinding(Object obj, View view, TextHeaderBinding textHeaderBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Six observable field slots, for a subclass to register.
        super(obj, view, 6);
        this.titleBinding = textHeaderBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public abstract void setListener(HomeViewModel homeViewModel);

    /**
     * Inflates home_8_fragment into parent and binds it through the app's binding mapper.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is returned unattached and the caller adds it to the
        // hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.home_8_fragment, parent, attachToParent);
    }
}
