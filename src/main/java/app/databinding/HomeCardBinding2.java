/*
 * Declares a card binding that holds a card view, an image view and a title view, plus a
 * HomeViewModel presenter and a HomeModel to bind into them. The concrete subclass implements both
 * setters and turns them into view updates and click handling. Callers get an instance from bind()
 * on an already inflated view and then set the model and presenter.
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

public abstract class HomeCardBinding2 extends ViewDataBinding {

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final MaterialTextView titleView;
    /**
     * Held here so the subclass can read the current values when it refreshes or handles a click;
     * only the setters assign them.
     */
    public HomeViewModel presenter;
    public HomeModel model;

    /**
     * Passes zero to the base constructor as the count of observed fields, because nothing here is
     * watched for changes; the three views arrive already cast by the caller.
     */
    public HomeCardBinding2(Object bindingComponent, View rootElement, MaterialCardView cardView, ImageView imageView, MaterialTextView titleView) {
        super(bindingComponent, rootElement, 0);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setPresenter(HomeViewModel presenter);

    public abstract void setModel(HomeModel model);

    /**
     * Binds a view inflated from home_2_header_item.
     */
    public static HomeCardBinding2 bind(View view) {
        // A null component makes the library use its default binding component; the result is
        // cast, so the view must come from this layout's binding.
        return (HomeCardBinding2) ViewDataBinding.bind(null, view, R.layout.home_2_header_item);
    }
}
