/*
 * Abstract binding for a home list card with a title, image and subtitle in plain TextViews. It
 * carries the HomeModel to show and the HomeViewModel that handles the card's link. Subclasses
 * store the variables through the abstract setters, and bind attaches to a view already inflated
 * from the layout.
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

public abstract class TextItemBinding extends ViewDataBinding {

    public HomeModel homeModel;

    public abstract void setHomeModel(HomeModel homeModel);

    public HomeViewModel linkHandler;

    public abstract void setLinkHandler(HomeViewModel homeViewModel);

    /**
     * The parameter order is card, title, image, subtitle, matching the fields.
     */
    public TextItemBinding(Object obj, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, 0);
        this.card = materialCardView;
        this.titleText = textView;
        this.image = imageView;
        this.subtitle = textView2;
    }

    public final MaterialCardView card;
    public final TextView titleText;
    public final ImageView image;
    public final TextView subtitle;

    public static final int LAYOUT_ID = 0;

    /**
     * Binds a view inflated from home_6_item.
     */
    public static TextItemBinding bind(View view) {
        return (TextItemBinding) ViewDataBinding.bind(null, view, R.layout.home_6_item);
    }
}
