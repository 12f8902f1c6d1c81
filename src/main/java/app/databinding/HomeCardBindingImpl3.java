package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.d_2;

import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;

import app.home.HomeViewModel;

import app.util.ImageBindingAdapters;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

import textadapter.TextBindingAdapters;

/**
 * Dirty bits: 0x1 home, 0x2 presenter, 0x4 full rebind set by r(). Only 0x1 and 0x4 redraw views,
 * because presenter is read only on click.
 */
public final class HomeCardBindingImpl3 extends HomeCardBinding5 implements ClickListener.ClickCallback {
  public long mDirtyFlags;

  public final ClickListener mCallback1;

  public HomeCardBindingImpl3(d_2 bindingComponent, View root) {
    // The count 3 matches the slots 0 to 2 cast in the constructor below.
    this(bindingComponent, root, v(bindingComponent, root, 3, null, null));
  }

  private HomeCardBindingImpl3(d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((MaterialCardView) bindings[0]), ((ImageView) bindings[1]),
        ((TextView) bindings[2]));
    this.mDirtyFlags = -1L;
    this.card.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    // The keyed tag lets this binding be found from its root view.
    root.setTag(R.id.dataBinding, this);
    // There is only one click source, so onClick ignores sourceId.
    this.mCallback1 = new ClickListener(this, 1);
    r();
  }

  @Override
  public final void setHome(HomeModel home) {
    this.home = home;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    h(7);
    y();
  }

  @Override
  public final void setPresenter(HomeViewModel presenter) {
    this.presenter = presenter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    h(19);
    y();
  }

  @Override
  public final boolean p() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void r() {
    synchronized (this) {
      // This assigns rather than ORs, but 0x4 is inside every mask in m(), so everything is still
      // redrawn.
      mDirtyFlags = 0x4L;
    }
    y();
  }

  @Override
  public final boolean w(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void onClick(int sourceId) {
    // Both are read at click time, so a later setter takes effect without a rebind. A click with
    // either one unset does nothing.
    final HomeModel home = this.home;
    final HomeViewModel presenter = this.presenter;
    if (presenter != null && home != null) {
      presenter.openUrl(home.getLink());
    }
  }

  @Override
  public final void m() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock, so a setter running during the redraw marks a
    // fresh bit instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final HomeModel home = this.home;
    long homeDirty = 0x5L & dirtyFlags;
    String imageUrl = null;
    String homeAttributesTitle;

    if (homeDirty != 0) {
      OriginalHome homeAttributes;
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
    // mCallback1 never changes, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {
      this.card.setOnClickListener(mCallback1);
    }
    if (homeDirty != 0) {
      ImageBindingAdapters.setImageUrl(this.image, imageUrl);
      TextBindingAdapters.setText(this.title, homeAttributesTitle);
    }
  }
}
