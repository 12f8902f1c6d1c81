/*
 * Holds a barcode image view, a code text view and the PrireLio value that fills them. The
 * subclass redraws both views when the value is set, and bind() attaches this binding to a view
 * inflated from home_common_barcode_card_item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import sc.stamp.appmaker.data.OriginalHomeMeta;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class PrireLioBinding extends ViewDataBinding {
  public static final int zeroId = 0;

  public OriginalHomeMeta.PrireLio barcode;

  public final ImageView image;

  public final MaterialTextView code;

  public PrireLioBinding(Object bindingComponent, View root, ImageView image, MaterialTextView code) {
    // With zero observable fields, changes arrive only through setBarcode and invalidateAll().
    super(bindingComponent, root, 0);
    this.image = image;
    this.code = code;
  }

  public abstract void setBarcode(OriginalHomeMeta.PrireLio barcode);

  /**
   * Binds a view inflated from home_common_barcode_card_item.
   */
  public static PrireLioBinding bind(View view) {
    return (PrireLioBinding) ViewDataBinding.bind(null, view, R.layout.home_common_barcode_card_item);
  }
}
