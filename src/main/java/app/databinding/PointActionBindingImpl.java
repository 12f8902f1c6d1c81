/*
 * Draws a fixed barcode with its grouped digits on the card and turns a button tap into an unlock
 * event on the presenter. The drawn content depends on no variable. executeBindings() acts only on
 * the full-rebind bit 0x2 set by invalidateAll(), while setPresenter's bit 0x1 just stores the
 * presenter for onClick. Views without bindings (point label, suffix, login message and guideline)
 * are located through sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import callback.ClickListener;

import app.support.ConsumableEvent;

import app.home.HomeViewModel;

import app.util.ImageBindingAdapters;

import jp.co.amiyakitei_group.amiyakitei.R;

import kotlin.Unit;

import sc.stamp.appmaker.data.type.BarcodeType;

import strings.CodeFormatter;

import app.adapters.TextBindingAdapters;

public final class PointActionBindingImpl extends PointActionBinding implements ClickListener.ClickCallback {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  public final ClickListener mCallback6;

  static {
    // These views carry no binding expression, so their ids are mapped to slots 4 to 7, after the
    // bound views in slots 0 to 3, for mapBindings to place them.
    sViewsWithIds.put(R.id.point_label, 4);
    sViewsWithIds.put(R.id.point_suffix, 5);
    sViewsWithIds.put(R.id.login_message, 6);
    sViewsWithIds.put(R.id.login_center_guideline, 7);
  }

  public PointActionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: 0 container, 1 icon, 2 label and 3 button, then the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private PointActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((ImageView) bindings[1]), ((MaterialTextView) bindings[2]),
        ((MaterialButton) bindings[3]));
    this.mDirtyFlags = -1L;
    Guideline loginCenterGuideline = ((Guideline) bindings[7]);
    MaterialTextView loginMessage = ((MaterialTextView) bindings[6]);
    MaterialTextView pointLabel = ((MaterialTextView) bindings[4]);
    MaterialTextView pointSuffix = ((MaterialTextView) bindings[5]);
    this.icon.setTag(null);
    this.label.setTag(null);
    this.button.setTag(null);
    ConstraintLayout container = ((ConstraintLayout) bindings[0]);
    container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback6 = new ClickListener(this, 1);
    // Sets the flags to 0x2, so the first pass draws the barcode and hooks up the button.
    invalidateAll();
  }

  @Override
  public final void setPresenter(HomeViewModel presenter) {
    this.presenter = presenter;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId) {
    // The presenter is read at tap time, so one set after the first draw is still used.
    final HomeViewModel presenter = this.presenter;
    if (presenter != null) {
      // The event carries Unit.INSTANCE. A click made before presenter is set is dropped.
      presenter.getUnlockEventSource().setValue(new ConsumableEvent<>(Unit.INSTANCE));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // placeholder code shown before the user has logged in
    final String dummyCode = "00000000000000000";

    // Only 0x2 counts here, so flags of 0x1 from setPresenter alone are cleared without touching
    // any view.
    if ((dirtyFlags & 0x2L) != 0) {
      // One string feeds both the CODE128 image and the label text, so the picture and the digits
      // come from the same value.
      ImageBindingAdapters.setBarcodeImage(this.icon, dummyCode, BarcodeType.CODE128);
      TextBindingAdapters.setText(this.label, CodeFormatter.groupReversed(dummyCode));
      this.button.setOnClickListener(mCallback6);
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
