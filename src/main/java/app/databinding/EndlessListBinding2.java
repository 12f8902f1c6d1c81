/*
 * Abstract binding for the shops_fragment layout. It exposes the included header binding, a
 * SwipeRefreshLayout, an EndlessRecyclerView and the list view model, which is set through
 * setListViewModel() on the concrete class. inflate() is the entry point, and DataBindingUtil
 * picks the concrete subclass for the layout. The constructor registers six observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sc.stamp.appmaker.template.ui.EndlessRecyclerView;

import shop.ui.ShopsViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class EndlessListBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextHeaderBinding includedLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final EndlessRecyclerView recyclerView;

    public ShopsViewModel listViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public EndlessListBinding2(Object obj, View root, TextHeaderBinding includedLayout,
                               SwipeRefreshLayout refreshLayout, EndlessRecyclerView recyclerView) {
        super(obj, root, 6);
        this.includedLayout = includedLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setListViewModel(ShopsViewModel listViewModel);

    /**
     * Inflates shops_fragment into parent and binds it through the app's binding mapper.
     */
    public static EndlessListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent only supplies layout parameters and the caller adds
        // the returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.shops_fragment, parent, attachToParent);
    }
}
