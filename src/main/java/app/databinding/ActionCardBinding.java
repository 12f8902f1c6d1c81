/*
 * Abstract binding for a card with an image, a title and an action button, tied to a HomeModel and
 * a HomeViewModel listener. The constructor stores the three views and declares no observable
 * fields. Subclasses implement the two setters, and bind casts the ViewDataBinding.bind result for
 * the home_3_header_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.appmaker.model.HomeModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ActionCardBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialButton actionButton;
    public final ImageView imageView;
    public HomeModel model;
    public HomeViewModel listener;
    public final MaterialTextView titleView;

    public ActionCardBinding(Object obj, View view, ImageView imageView, MaterialTextView materialTextView, MaterialButton materialButton) {
        // Zero observable fields, so a subclass never gets a field change to react to.
        super(obj, view, 0);
        this.imageView = imageView;
        this.titleView = materialTextView;
        this.actionButton = materialButton;
    }

    public abstract void setListener(HomeViewModel homeViewModel);

    public abstract void setModel(HomeModel homeModel);

    /**
     * Binds a view inflated from home_3_header_item.
     */
    public static ActionCardBinding bind(View view) {
        // The cast assumes the binding built for this layout is an ActionCardBinding subclass.
        return (ActionCardBinding) ViewDataBinding.bind(null, view, R.layout.home_3_header_item);
    }
}
