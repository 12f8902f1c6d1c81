/*
 * Abstract binding base that exposes a title, a nested reload binding, a fragment container, a
 * floating action button, a progress bar and a wrap-height pager, plus a ShopMapViewModel set
 * through setViewModel(). The static inflate() obtains the binding for the shop_map_fragment
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import shop.ui.ShopMapViewModel;
import sc.stamp.appmaker.template.ui.WrapHeightViewPager;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class BaseMainBinding extends ViewDataBinding {
	public final MaterialTextView title;
	public final BaseReloadBinding reloadBinding;
	public final FragmentContainerView fragmentContainer;
	public final FloatingActionButton fab;
	public final ProgressBar progress;
	public final WrapHeightViewPager pager;
	public ShopMapViewModel viewModel;

	public BaseMainBinding(final Object bindingComponent, final View root, final MaterialTextView title, final BaseReloadBinding reloadBinding, final FragmentContainerView fragmentContainer, final FloatingActionButton fab, final ProgressBar progress, final WrapHeightViewPager pager) {
		// Six local observable-field slots are reserved in ViewDataBinding, and the concrete
		// subclass decides which observables occupy them.
		super(bindingComponent, root, 6);
		this.title = title;
		this.reloadBinding = reloadBinding;
		this.fragmentContainer = fragmentContainer;
		this.fab = fab;
		this.progress = progress;
		this.pager = pager;
	}

	public abstract void setViewModel(final ShopMapViewModel p0);

	/**
	 * Inflates shop_map_fragment into parent and binds it through the app's binding mapper.
	 */
	public static BaseMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The generic result is cast to BaseMainBinding at this return, so a binding of another
		// type fails here with ClassCastException. When attachToParent is false, parent still
		// supplies the root's LayoutParams.
		return DataBindingUtil.inflate(inflater, R.layout.shop_map_fragment, parent, attachToParent);
	}
}
