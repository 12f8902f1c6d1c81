/*
 * Declares an image-only card binding that holds a card view and an image view, plus a
 * HomeViewModel presenter and a HomeModel. The concrete subclass implements the two setters and
 * the view updates; callers get an instance from bind() on an already inflated view and then set
 * model and presenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.appmaker.model.HomeModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class HomeImageCardBinding extends ViewDataBinding {

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public final MaterialCardView cardView;
    public final ImageView imageView;
    public HomeViewModel presenter;
    /**
     * Read by the subclass when it refreshes or handles a click; only the setters assign it.
     */
    public HomeModel model;

    /**
     * Zero observed fields go to the base constructor; the card and image views arrive already
     * cast.
     */
    public HomeImageCardBinding(Object bindingComponent, View rootElement, MaterialCardView cardView, ImageView imageView) {
        super(bindingComponent, rootElement, 0);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    public abstract void setPresenter(HomeViewModel presenter);

    public abstract void setModel(HomeModel model);

    /**
     * Binds a view inflated from home_7_item.
     */
    public static HomeImageCardBinding bind(View view) {
        return (HomeImageCardBinding) ViewDataBinding.bind(null, view, R.layout.home_7_item);
    }
}
