/*
 * Holds a shop card's views (card, distance, image and name) and its shop and visible variables.
 * The subclass sets these to fill the card and to show or hide the distance. inflate() creates the
 * layout and returns its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import sc.stamp.appmaker.model.ShopModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ShopCardBinding extends ViewDataBinding {
  public static final int zeroId = 0;

  public ShopModel shop;

  /**
   * This is a boxed Boolean, so null is allowed. The subclass unboxes null as false and hides the
   * distance.
   */
  public Boolean visible;

  public final MaterialCardView card;

  public final TextView distance;

  public final ImageView image;

  public final TextView name;

  public ShopCardBinding(Object bindingComponent, View root, MaterialCardView card, TextView distance,
      ImageView image, TextView name) {
    super(bindingComponent, root, 0);
    this.card = card;
    this.distance = distance;
    this.image = image;
    this.name = name;
  }

  public abstract void setVisible(Boolean visible);

  public abstract void setShop(ShopModel shop);

  /**
   * Inflates shop_map_item into parent and binds it through the app's binding mapper.
   */
  public static ShopCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the new view is added to parent; otherwise parent only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.shop_map_item, parent, attachToParent);
  }
}
