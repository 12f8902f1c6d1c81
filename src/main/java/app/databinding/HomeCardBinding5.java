/*
 * Holds the card, image and title views of a home entry, plus its home and presenter variables,
 * which the concrete subclass sets and binds. bind() attaches this binding to a view already
 * inflated from home_4_item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

import com.google.android.material.card.MaterialCardView;

import sc.stamp.appmaker.model.HomeModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class HomeCardBinding5 extends ViewDataBinding {
  public static final int zeroId = 0;

  public HomeModel home;

  public HomeViewModel presenter;

  public final MaterialCardView card;

  public final ImageView image;

  public final TextView title;

  public HomeCardBinding5(Object bindingComponent, View root, MaterialCardView card, ImageView image, TextView title) {
    super(bindingComponent, root, 0);
    this.card = card;
    this.image = image;
    this.title = title;
  }

  public abstract void setHome(HomeModel homeModel);

  public abstract void setPresenter(HomeViewModel homeViewModel);

  /**
   * Binds a view inflated from home_4_item.
   */
  public static HomeCardBinding5 bind(View view) {
    // The cast succeeds only if the binding built for this layout is a HomeCardBinding5.
    return (HomeCardBinding5) ViewDataBinding.bind(null, view, R.layout.home_4_item);
  }
}
