/*
 * Holds the icon, label and button views of a barcode card, plus a presenter variable that the
 * subclass uses when the button is tapped. bind() attaches this binding to a view already inflated
 * from home_common_barcode_card_login_item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class PointActionBinding extends ViewDataBinding {
  public static final int zeroId = 0;

  public HomeViewModel presenter;

  public final ImageView icon;

  public final MaterialTextView label;

  public final MaterialButton button;

  public PointActionBinding(Object bindingComponent, View root, ImageView icon, MaterialTextView label,
      MaterialButton button) {
    // No observable fields are tracked, so redraws come only from setPresenter and invalidateAll()
    // in the subclass.
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.label = label;
    this.button = button;
  }

  public abstract void setPresenter(HomeViewModel homeViewModel);

  /**
   * Binds a view inflated from home_common_barcode_card_login_item.
   */
  public static PointActionBinding bind(View view) {
    return (PointActionBinding) ViewDataBinding.bind(null, view, R.layout.home_common_barcode_card_login_item);
  }
}
