/*
 * Renders a PrireLio's code as a barcode image of its code type and as text formatted by
 * CodeFormatter.groupReversed. setBarcode marks bit 0x1 and invalidateAll() sets bit 0x2.
 * executeBindings() redraws both views when either bit is present, so each setBarcode call
 * repaints the card. The class has no click handling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import app.util.ImageBindingAdapters;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.OriginalHomeMeta;
import sc.stamp.appmaker.data.type.BarcodeType;

import strings.CodeFormatter;

import app.adapters.TextBindingAdapters;

public final class PrireLioBindingImpl extends PrireLioBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    // The message view has no binding, so its id is mapped to slot 3, after container, image and
    // code in slots 0 to 2.
    sViewsWithIds.put(R.id.message, 3);
  }

  public PrireLioBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PrireLioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((ImageView) bindings[1]), ((MaterialTextView) bindings[2]));
    this.mDirtyFlags = -1L;
    MaterialTextView message = ((MaterialTextView) bindings[3]);
    this.image.setTag(null);
    this.code.setTag(null);
    ConstraintLayout container = ((ConstraintLayout) bindings[0]);
    container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the -1 with 0x2, which the 0x3 mask in executeBindings() picks up for the first
    // draw.
    invalidateAll();
  }

  @Override
  public final void setBarcode(OriginalHomeMeta.PrireLio barcode) {
    this.barcode = barcode;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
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
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final OriginalHomeMeta.PrireLio barcode = this.barcode;
    // 0x3 covers the barcode bit and the full-rebind bit. After a pass the flags are 0, so a
    // rebind with no new set redraws nothing.
    long barcodeDirty = dirtyFlags & 0x3L;
    String barcodeCode = null;
    BarcodeType barcodeCodeType;
    String messageValueReversed;

    if (barcodeDirty != 0) {
      // With a null barcode, the code and the type stay null and are still passed on, so both
      // views are updated with nulls.
      if (barcode != null) {
        barcodeCode = barcode.getCode();
        barcodeCodeType = barcode.getCodeType();
      } else {
        barcodeCodeType = null;
      }
      // Taken from the same code that draws the image, so the text and the barcode come from one
      // value.
      messageValueReversed = CodeFormatter.groupReversed(barcodeCode);
    } else {
      barcodeCodeType = null;
      messageValueReversed = null;
    }

    if (barcodeDirty != 0) {
      ImageBindingAdapters.setBarcodeImage(this.image, barcodeCode, barcodeCodeType);
      TextBindingAdapters.setText(this.code, messageValueReversed);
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
