/*
 * Draws a home card's image and title from the HomeModel's attributes and opens the model's link
 * when the card is tapped. Each setter stores its variable, marks a dirty bit and requests a
 * rebind. executeBindings() then swaps out the flags under the lock and redraws on the home or
 * full-rebind bit. The click listener is installed only on a full rebind, which the constructor
 * triggers through invalidateAll(), and onClick reads home and presenter at tap time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;

import app.home.HomeViewModel;

import app.util.ImageBindingAdapters;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

import app.adapters.TextBindingAdapters;

/**
 * Dirty bits: 0x1 home, 0x2 presenter, 0x4 full rebind set by invalidateAll(). Only 0x1 and 0x4 redraw views,
 * because presenter is read only on click.
 */
public final class HomeCardBindingImpl3 extends HomeCardBinding5 implements ClickListener.ClickCallback {
  public long mDirtyFlags;

  public final ClickListener mCallback1;

  public HomeCardBindingImpl3(DataBindingComponent bindingComponent, View root) {
    // Three slots come from the layout: 0 card, 1 image and 2 title, matching the casts in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private HomeCardBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((MaterialCardView) bindings[0]), ((ImageView) bindings[1]),
        ((TextView) bindings[2]));
    // This -1 is overwritten by invalidateAll() at the end of the constructor.
    this.mDirtyFlags = -1L;
    this.card.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void setHome(HomeModel home) {
    this.home = home;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void setPresenter(HomeViewModel presenter) {
    this.presenter = presenter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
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
      // This assigns rather than ORs, but 0x4 is inside every mask in executeBindings(), so everything is still
      // redrawn.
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
    final HomeModel home = this.home;
    final HomeViewModel presenter = this.presenter;
    // Both are needed: the presenter receives the link and the home supplies it, so a tap before
    // setHome or setPresenter does nothing.
    if (presenter != null && home != null) {
      presenter.openUrl(home.getLink());
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and zeroing in one locked step means a setter that runs during this pass leaves
      // its bit for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final HomeModel home = this.home;
    long homeDirty = 0x5L & dirtyFlags;
    String imageUrl = null;
    String homeAttributesTitle;

    if (homeDirty != 0) {
      OriginalHome homeAttributes;
      // A null home and a null attributes object both end with a null image URL and title, which
      // still reach the adapters rather than being skipped.
      if (home != null) {
        homeAttributes = home.getAttributes();
      } else {
        homeAttributes = null;
      }
      if (homeAttributes != null) {
        imageUrl = homeAttributes.getImageUrl();
        homeAttributesTitle = homeAttributes.getTitle();
      } else {
        homeAttributesTitle = null;
      }
    } else {
      homeAttributesTitle = null;
    }
    // Only the full-rebind bit installs the listener, so a later setHome or setPresenter does not
    // register it again.
    if ((dirtyFlags & 0x4L) != 0) {
      this.card.setOnClickListener(mCallback1);
    }
    if (homeDirty != 0) {
      ImageBindingAdapters.loadImage(this.image, imageUrl);
      TextBindingAdapters.setText(this.title, homeAttributesTitle);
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
