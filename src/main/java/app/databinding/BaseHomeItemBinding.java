/*
 * Abstract binding base for a home row made of a container, an image and a title. Subclasses fill
 * the HomeModel and HomeViewModel fields through the abstract setters and write the views from
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.appmaker.model.HomeModel;

public abstract class BaseHomeItemBinding extends ViewDataBinding {
	public final ImageView image;
	public final ConstraintLayout container;
	public final MaterialTextView title;
	public HomeModel homeModel;
	public HomeViewModel clickHandler;

	public BaseHomeItemBinding(final Object bindingComponent, final View root, final ImageView image, final ConstraintLayout container, final MaterialTextView title) {
		// No observed local fields, so changes arrive only through the setters.
		super(bindingComponent, root, 0);
		this.image = image;
		this.container = container;
		this.title = title;
	}

	public abstract void setHomeModel(final HomeModel p0);

	public abstract void setClickHandler(final HomeViewModel p0);
}
