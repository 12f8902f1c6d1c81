/*
 * Abstract binding for an app bar whose toolbar shows either an icon or a text title, driven by a
 * TemplateAppMetaViewModel set through setViewModel. inflate builds the layout detached from any
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.shopify.webview.TemplateAppMetaViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class NavigationTitleBinding extends ViewDataBinding {
    /**
     * The concrete binding reads this on each pass; while it is null, both the icon and the title
     * are hidden.
     */
    public TemplateAppMetaViewModel viewModel;

    public abstract void setViewModel(TemplateAppMetaViewModel templateAppMetaViewModel);

    public NavigationTitleBinding(Object obj, View view, ImageView imageView, MaterialTextView materialTextView, MaterialToolbar materialToolbar) {
        // One observable slot is reserved; the concrete binding uses it for the view model's
        // meta-state LiveData.
        super(obj, view, 1);
        this.icon = imageView;
        this.titleText = materialTextView;
        this.toolbar = materialToolbar;
    }

    public final ImageView icon;
    public final MaterialTextView titleText;
    public final MaterialToolbar toolbar;

    public static final int LAYOUT_ID = 0;

    /**
     * Inflates auth_activity and binds it through the app's binding mapper.
     */
    public static NavigationTitleBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.auth_activity, null, false);
    }
}
