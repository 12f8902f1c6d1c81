/*
 * Fills a product tile from an EcProduct and turns a tap on the tile into a web-link event on the
 * presenter. Each setter stores its value, ORs a dirty bit (0x1 product, 0x2 presenter) and
 * requests a rebind, while invalidateAll() replaces the flags with 0x4. executeBindings() takes
 * and clears the flags under the lock. It redraws the image, title and price when 0x1 or 0x4 is
 * set, and installs the click listener on 0x4 only. The presenter is read only when the tile is
 * tapped, so its bit alone redraws nothing.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import callback.ClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.support.ConsumableEvent;

import app.home.HomeViewModel;

import app.util.ImageBindingAdapters;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.shopify.EcProduct;


import app.adapters.TextBindingAdapters;

public final class EcProductBindingImpl extends EcProductBinding implements ClickListener.ClickCallback {
  public long mDirtyFlags;

  public final ConstraintLayout container;

  public final MaterialTextView price;

  public final ClickListener mCallback1;

  public EcProductBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers four layout views into an array with slots 0 container, 1 image, 2 title
    // and 3 price, and the private constructor casts by those indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private EcProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((AppCompatImageView) bindings[1]), ((MaterialTextView) bindings[2]));
    this.mDirtyFlags = -1L;
    this.container = ((ConstraintLayout) bindings[0]);
    this.container.setTag(null);
    MaterialTextView materialTextView3 = ((MaterialTextView) bindings[3]);
    this.price = materialTextView3;
    this.price.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    // Tagging the root with this binding lets the data binding library find the binding again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    this.mCallback1 = new ClickListener(this, 1);
    // Replaces the -1 set above with 0x4, so the first pass draws every view and installs the
    // click listener.
    invalidateAll();
  }

  @Override
  public final void setProduct(EcProduct product) {
    this.product = product;
    synchronized (this) {
      // The lock pairs with the locked read-and-clear in executeBindings(), so a bit set here is
      // not lost between that read and the clear.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }

  @Override
  public final void setPresenter(HomeViewModel presenter) {
    this.presenter = presenter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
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
  public final void onClick(int sourceId) {
    final EcProduct product = this.product;
    final HomeViewModel presenter = this.presenter;
    // Both fields are read at tap time, and the tap is dropped without a presenter. With a
    // presenter, product must be non-null or checkNotNullParameter fails before the link is
    // published.
    if (presenter != null) {
      Intrinsics.checkNotNullParameter(product, "ecProduct");
      presenter.getWebUrlSource().setValue(new ConsumableEvent<>(product.getLink()));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing in one locked step means a setter called during this pass leaves its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final EcProduct product = this.product;
    // 0x5 covers the product bit and the full-rebind bit. For example, flags 0x2 from setPresenter
    // alone give 0 here, and no view is touched.
    long productDirty = 0x5L & dirtyFlags;
    String productTitle;
    String productImageUrl;
    String priceText;

    if (productDirty != 0) {
      String priceSuffix;
      String priceVal;
      if (product != null) {
        productTitle = product.getTitle();
        productImageUrl = product.getImageUrl();
        priceSuffix = product.getPriceDisplaySuffix();
        priceVal = product.getMinPriceAsString();
      } else {
        priceVal = null;
        productTitle = null;
        productImageUrl = null;
        priceSuffix = null;
      }
      // The price text is the minimum price, a space, the tax label string and the display suffix.
      // For example, "500" with suffix "~" gives "500 " + label + "~".
      priceText = Intrinsics.stringPlus(new StringBuilder(Intrinsics.stringPlus(priceVal, " "))
          .append(price.getResources().getString(R.string.label_tax_include)).toString(), priceSuffix);
    } else {
      priceText = null;
      productTitle = null;
      productImageUrl = null;
    }

    if ((dirtyFlags & 0x4L) != 0) {
      this.container.setOnClickListener(mCallback1);
    }

    if (productDirty != 0) {
      TextBindingAdapters.setText(this.price, priceText);
      ImageBindingAdapters.loadImage(this.image, productImageUrl, null, Boolean.TRUE);
      TextBindingAdapters.setText(this.title, productTitle);
    }
  }

  /**
   * The variables are set through their own setters; no BR ids name them here.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
