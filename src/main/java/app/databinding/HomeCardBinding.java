/*
 * Abstract binding for a header card with an image and a title. It carries a HomeModel to show and
 * a HomeViewModel that handles the card's link. Subclasses store each variable in the public
 * fields through the abstract setters, and bind attaches to a view already inflated from the
 * layout.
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

public abstract class HomeCardBinding extends ViewDataBinding {
    public HomeModel homeModel;
    /**
     * The concrete binding consults this when the card is clicked, not when it is drawn.
     */
    public HomeViewModel linkHandler;

    public abstract void setHomeModel(HomeModel homeModel);

    public abstract void setLinkHandler(HomeViewModel homeViewModel);

    public HomeCardBinding(Object obj, View view, MaterialCardView materialCardView, ImageView imageView, MaterialTextView materialTextView) {
        super(obj, view, 0);
        this.card = materialCardView;
        this.image = imageView;
        this.title = materialTextView;
    }

    public final MaterialCardView card;
    public final ImageView image;
    public final MaterialTextView title;

    public static final int LAYOUT_ID = 0;

    /**
     * Binds a view inflated from home_6_header_item.
     */
    public static HomeCardBinding bind(View view) {
        return (HomeCardBinding) ViewDataBinding.bind(null, view, R.layout.home_6_header_item);
    }
}
