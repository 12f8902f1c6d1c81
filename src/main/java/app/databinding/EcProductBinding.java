/*
 * Holds the views and variables of a product tile. The image and title views are fixed at
 * construction. The product and presenter fields are filled through the abstract setters, which
 * the subclass implements to schedule drawing.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;

import sc.stamp.appmaker.data.shopify.EcProduct;

public abstract class EcProductBinding extends ViewDataBinding {
  public static final int zeroId = 0;

  public HomeViewModel presenter;

  public EcProduct product;

  public final AppCompatImageView image;

  public final MaterialTextView title;

  public EcProductBinding(Object bindingComponent, View root, AppCompatImageView image,
      MaterialTextView title) {
    // The 0 means no observable fields are tracked, so only the setters and invalidateAll() in the
    // subclass cause rebinds.
    super(bindingComponent, root, 0);
    this.image = image;
    this.title = title;
  }

  public abstract void setProduct(EcProduct ecProduct);

  public abstract void setPresenter(HomeViewModel homeViewModel);
}
