/*
 * Abstract binding for the home_5_item row: an image, a title text and a button. A HomeModel
 * supplies content and a HomeViewModel supplies actions, each set through an abstract setter on
 * the concrete binding. bind() attaches it to an inflated view, and no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sc.stamp.appmaker.model.HomeModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class HomeItemBinding3 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ImageView image;

    public final MaterialButton button;

    public final MaterialTextView title;

    /**
     * A plain field: assigning it directly sets no dirty bit, so only the setters lead to a
     * rebind.
     */
    public HomeModel homeModel;

    public HomeViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeItemBinding3(Object obj, View root, ImageView image,
                            MaterialTextView title, MaterialButton button) {
        super(obj, root, 0);
        this.image = image;
        this.title = title;
        this.button = button;
    }

    public abstract void setHomeModel(HomeModel homeModel);

    public abstract void setViewModel(HomeViewModel viewModel);

    /**
     * Binds a view inflated from home_5_item.
     */
    public static HomeItemBinding3 bind(View view) {
        return (HomeItemBinding3) ViewDataBinding.bind(null, view, R.layout.home_5_item);
    }
}
