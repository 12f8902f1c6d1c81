/*
 * Fills a shop card with the shop's distance, picture and name, and shows or hides the distance
 * text from the visible flag. The setters mark 0x1 for visible and 0x2 for shop, and
 * invalidateAll() sets 0x4. executeBindings() splits the work: visibility runs on 0x1 or 0x4, and
 * text and image run on 0x2 or 0x4. A change to one variable therefore leaves the other's views
 * alone. The views come in through the public constructor, which can be fed from mapViews' array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.util.ImageBindingAdapters;

import sc.stamp.appmaker.data.Shop;
import sc.stamp.appmaker.model.ShopModel;

import app.adapters.TextBindingAdapters;

public final class ShopCardBindingImpl extends ShopCardBinding {
  public long mDirtyFlags;

  @Override
  public final void setVisible(Boolean visible) {
    this.visible = visible;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setShop(ShopModel shop) {
    this.shop = shop;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean visible = this.visible;
    ShopModel shop = this.shop;
    long visibleDirty = dirtyFlags & 0x5L;
    int distanceVisibility = View.VISIBLE;

    if (visibleDirty != 0) {
      // safeUnbox turns null into false, so an unset visible gives View.GONE. For example,
      // setVisible(null) yields flags 0x1, which hides the distance and leaves the texts
      // untouched.
      boolean visibleValue = ViewDataBinding.safeUnbox(visible);
      if (visibleDirty != 0) {
        dirtyFlags |= visibleValue ? 0x10L : 0x8L;
      }
      if (!visibleValue) {
        distanceVisibility = View.GONE;
      }
    }

    // 0x6 covers shop or full rebind. With flags 0x1 alone this is 0, and the text and image views
    // keep their content.
    long shopDirty = 0x6L & dirtyFlags;
    String shopDisplayDistance = null;
    String shopName;
    String shopPictureUrl;
    if (shopDirty != 0) {
      Shop shopAttributes;
      if (shop != null) {
        shopAttributes = shop.getAttributes();
      } else {
        shopAttributes = null;
      }
      // A null shop or null attributes sends nulls for all three values to the adapters instead of
      // skipping them.
      if (shopAttributes != null) {
        shopDisplayDistance = shopAttributes.getDisplayDistance();
        shopName = shopAttributes.getName();
        shopPictureUrl = shopAttributes.getPictureUrl();
      } else {
        shopPictureUrl = null;
        shopName = null;
      }
    } else {
      shopPictureUrl = null;
      shopName = null;
    }

    if (shopDirty != 0) {
      TextBindingAdapters.setText(this.distance, shopDisplayDistance);
      ImageBindingAdapters.loadImage(this.image, shopPictureUrl);
      TextBindingAdapters.setText(this.name, shopName);
    }
    // This is the same 0x5 test that computed distanceVisibility, so the VISIBLE default is
    // applied only when visible was checked in this pass.
    if ((dirtyFlags & 0x5L) != 0) {
      this.distance.setVisibility(distanceVisibility);
    }
  }

  public ShopCardBindingImpl(Object bindingComponent, View root, MaterialCardView card, TextView distance,
      ImageView image, TextView name) {
    super(bindingComponent, root, card, distance, image, name);
  }

  /**
   * The variables are set through their own setters; no BR ids name them here.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Maps the views of a root inflated from this binding's layout into their slots, for the app's
   * binding mapper, which builds this binding from them.
   */
  public static Object[] mapViews(androidx.databinding.DataBindingComponent bindingComponent, View root, int numBindings,
          android.util.SparseIntArray viewsWithIds) {
    // Null is passed for included layouts, so only tagged views and the ids in viewsWithIds are
    // placed in the returned array.
    return mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
  }
}
