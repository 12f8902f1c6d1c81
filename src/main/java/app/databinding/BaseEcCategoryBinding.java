/*
 * Abstract binding base for a category item that holds the EcCategory and HomeViewModel variables,
 * which subclasses store through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import sc.stamp.appmaker.data.shopify.EcCategory;

public abstract class BaseEcCategoryBinding extends ViewDataBinding {
	public HomeViewModel clickHandler;
	public EcCategory ecCategory;

	public abstract void setEcCategory(final EcCategory p0);

	public abstract void setClickHandler(final HomeViewModel p0);

	/**
	 * Takes the local field count first and reorders the arguments for the ViewDataBinding
	 * constructor.
	 */
	public BaseEcCategoryBinding(final int localFieldCount, final View root, final Object bindingComponent) {
		super(bindingComponent, root, localFieldCount);
	}
}
