/*
 * Abstract binding base for one shop row. It exposes the distance, picture and name views, and
 * keeps the isOpen flag, ShopModel and ShopsViewModel click handler that subclasses store through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sc.stamp.appmaker.model.ShopModel;
import shop.ui.ShopsViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class BaseShopItemBinding extends ViewDataBinding {
	public final TextView distance;
	public final ImageView picture;
	public final TextView name;
	/**
	 * Boxed, so it may be null; ShopItemBinding unboxes null as false.
	 */
	public Boolean isOpen;
	public ShopModel shopModel;
	public ShopsViewModel clickHandler;

	public BaseShopItemBinding(final Object bindingComponent, final View root, final TextView distance, final ImageView picture, final TextView name) {
		super(bindingComponent, root, 0);
		this.distance = distance;
		this.picture = picture;
		this.name = name;
	}

	public abstract void setIsOpen(final Boolean p0);

	public abstract void setShopModel(final ShopModel p0);

	public abstract void setClickHandler(final ShopsViewModel p0);

	/**
	 * Inflates shop_item into parent and binds it through the app's binding mapper.
	 */
	public static BaseShopItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// When attachToParent is false, parent still supplies the LayoutParams for the inflated
		// root; the result is cast to BaseShopItemBinding at this return.
		return DataBindingUtil.inflate(inflater, R.layout.shop_item, parent, attachToParent);
	}
}
