/*
 * Abstract binding for a home card with an image, a title and a description, tied to a HomeModel
 * and a HomeViewModel listener. The constructor stores four views and declares no observable
 * fields. bind casts the ViewDataBinding.bind result for the home_2_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.appmaker.model.HomeModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class HomeCardBinding3 extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialCardView cardView;
    public final TextView descriptionView;
    public final ImageView imageView;
    public HomeModel model;
    public HomeViewModel listener;
    public final TextView titleView;

    /**
     * The two TextView parameters are easy to mix up: the second becomes descriptionView and the
     * last becomes titleView.
     */
    public HomeCardBinding3(Object obj, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, 0);
        this.cardView = materialCardView;
        this.descriptionView = textView;
        this.imageView = imageView;
        this.titleView = textView2;
    }

    public abstract void setListener(HomeViewModel homeViewModel);

    public abstract void setModel(HomeModel homeModel);

    /**
     * Binds a view inflated from home_2_item.
     */
    public static HomeCardBinding3 bind(View view) {
        return (HomeCardBinding3) ViewDataBinding.bind(null, view, R.layout.home_2_item);
    }
}
