/*
 * Base binding for the template activity's main screen. It holds references to the screen's bars,
 * bottom navigation, header image, progress indicator and fragment host. It leaves setViewModel to
 * a subclass, which stores the TemplateViewModel in mViewModel. The static helper inflates the
 * layout without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import sc.stamp.appmaker.template.ui.TemplateViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class MainScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final AppBarLayout appBar;
    public final BottomNavigationView bottomNav;
    public final ImageView headerImage;
    public final FragmentContainerView navHost;
    public final ProgressBar progressBar;
    public final MaterialTextView titleText;
    public final MaterialToolbar toolbar;
    /**
     * Set by the subclass's setViewModel, and null until that runs.
     */
    public TemplateViewModel mViewModel;

    public MainScreenBinding(Object obj, View view, AppBarLayout appBarLayout, BottomNavigationView bottomNavigationView, ImageView imageView, FragmentContainerView fragmentContainerView, ProgressBar progressBar, MaterialTextView materialTextView, MaterialToolbar materialToolbar) {
        // Reserves seven local observable-field slots for the subclass's bindings.
        super(obj, view, 7);
        this.appBar = appBarLayout;
        this.bottomNav = bottomNavigationView;
        this.headerImage = imageView;
        this.navHost = fragmentContainerView;
        this.progressBar = progressBar;
        this.titleText = materialTextView;
        this.toolbar = materialToolbar;
    }

    public abstract void setViewModel(TemplateViewModel templateViewModel);

    /**
     * Inflates template_activity and binds it through the app's binding mapper.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // Because the parent is null, the returned root is not attached to any view group, and the
        // caller has to place it.
        return DataBindingUtil.inflate(inflater, R.layout.template_activity, null, false);
    }
}
