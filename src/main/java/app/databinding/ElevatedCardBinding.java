/*
 * Abstract binding for an image card whose elevation, model and listener are variables. The
 * constructor stores the card and image views and declares no observable fields. bind casts the
 * ViewDataBinding.bind result for the home_8_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.appmaker.model.HomeModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ElevatedCardBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialCardView cardView;
    /**
     * Boxed so it can be null; the concrete pass then uses elevation 0.
     */
    public Float elevation;
    public final ImageView imageView;
    public HomeModel model;
    public HomeViewModel listener;

    public ElevatedCardBinding(Object obj, View view, MaterialCardView materialCardView, ImageView imageView) {
        super(obj, view, 0);
        this.cardView = materialCardView;
        this.imageView = imageView;
    }

    public abstract void setElevation(Float f);

    public abstract void setListener(HomeViewModel homeViewModel);

    public abstract void setModel(HomeModel homeModel);

    /**
     * Binds a view inflated from home_8_item.
     */
    public static ElevatedCardBinding bind(View view) {
        return (ElevatedCardBinding) ViewDataBinding.bind(null, view, R.layout.home_8_item);
    }
}
