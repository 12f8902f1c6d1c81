/*
 * Abstract binding for a home list card with a title, image and subtitle. It carries the HomeModel
 * to show and the HomeViewModel that handles the card's link. Subclasses keep the variables in the
 * public fields through the abstract setters, and bind attaches to a view already inflated from
 * the layout. The zero local field count means no field is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.appmaker.model.HomeModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class HomeItemBinding extends ViewDataBinding {

    public HomeModel homeModel;

    public abstract void setHomeModel(HomeModel homeModel);

    public HomeViewModel linkHandler;

    public abstract void setLinkHandler(HomeViewModel homeViewModel);

    /**
     * The two MaterialTextViews arrive in the order title, then subtitle.
     */
    public HomeItemBinding(Object obj, View view, MaterialCardView materialCardView, MaterialTextView materialTextView, ImageView imageView, MaterialTextView materialTextView2) {
        super(obj, view, 0);
        this.card = materialCardView;
        this.titleText = materialTextView;
        this.image = imageView;
        this.subtitle = materialTextView2;
    }

    public final MaterialCardView card;
    public final MaterialTextView titleText;
    public final ImageView image;
    public final MaterialTextView subtitle;

    public static final int LAYOUT_ID = 0;

    /**
     * Binds a view inflated from home_1_item.
     */
    public static HomeItemBinding bind(View view) {
        return (HomeItemBinding) ViewDataBinding.bind(null, view, R.layout.home_1_item);
    }
}
