/*
 * Abstract binding base for a refreshable list. It holds a nested TextHeaderBinding, a
 * RecyclerView, a SwipeRefreshLayout and a HomeViewModel click handler set through the abstract
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class BaseListBinding extends ViewDataBinding {
	public final TextHeaderBinding textBinding;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout refreshLayout;
	public HomeViewModel clickHandler;

	public BaseListBinding(final Object bindingComponent, final View root, final TextHeaderBinding textBinding, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout) {
		// Reserves six local observable-field slots in ViewDataBinding for the concrete subclass
		// to use.
		super(bindingComponent, root, 6);
		this.textBinding = textBinding;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
	}

	public abstract void setClickHandler(final HomeViewModel p0);
}
