/*
 * Abstract binding base for a card layout. It keeps the card and its image as final views, and the
 * elevation, HomeModel and HomeViewModel variables as plain fields that the abstract setters fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.appmaker.model.HomeModel;

public abstract class BaseHomeCardBinding extends ViewDataBinding {
	public final MaterialCardView card;
	public final ImageView image;
	public Float elevation;
	public HomeModel homeModel;
	public HomeViewModel clickHandler;

	public BaseHomeCardBinding(final Object bindingComponent, final View root, final MaterialCardView card, final ImageView image) {
		// Zero local fields, so no observable object is watched through ViewDataBinding.
		super(bindingComponent, root, 0);
		this.card = card;
		this.image = image;
	}

	public abstract void setElevation(final Float p0);

	public abstract void setHomeModel(final HomeModel p0);

	public abstract void setClickHandler(final HomeViewModel p0);
}
