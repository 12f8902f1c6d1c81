/*
 * Concrete app-bar binding that shows a logo icon or a text title, chosen by the navigation title
 * type in the view model's meta repository. setViewModel marks bit 2 and requests a rebind.
 * executeBindings then sets the visibilities and the icon image, and registers the meta-state
 * LiveData in observable slot 0. When that LiveData changes, onFieldChange marks bit 1, and the
 * next pass refreshes only the title text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.shopify.webview.TemplateAppMetaViewModel;
import app.util.ImageBindingAdapters;
import sc.stamp.appmaker.data.NavigationTitle;
import app.adapters.TextBindingAdapters;

public final class NavigationTitleBindingImpl extends NavigationTitleBinding {

    /**
     * Bit 1 marks a change in the observed title data, bit 2 a new viewModel and bit 4 the initial
     * bind. Bits 8 to 64 are set only in executeBindings()'s local copy.
     */
    public long dirtyFlags = -1L;

    public NavigationTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 is the root LinearLayoutCompat, 1 the icon and 2 the titleText, both from
        // the layout's binding tags. Slots 3 and 4 come from the appbar_layout and toolbar ids in
        // VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private NavigationTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
                view,
                (ImageView) bindings[1],
                (MaterialTextView) bindings[2],
                (MaterialToolbar) bindings[4]);

        this.icon.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(TemplateAppMetaViewModel templateAppMetaViewModel) {
        this.viewModel = templateAppMetaViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TemplateAppMetaViewModel templateAppMetaViewModel = this.viewModel;
        // Mask 7 covers all three dirty bits; mask 6 below narrows this to a new viewModel or the
        // initial bind.
        long anyChanged = flags & 7L;

        int titleVisibility = 0;
        String str = null;
        int iconVisibility = 0;
        String iconUrl = null;

        if (anyChanged != 0L) {

            long viewModelChanged = flags & 6L;

            if (viewModelChanged != 0L) {
                boolean isLogo = false;
                boolean isContentTitle = false;

                if (templateAppMetaViewModel != null) {
                    // A non-null viewModel must return a non-null meta repository, because it is
                    // dereferenced directly here.
                    iconUrl = templateAppMetaViewModel.getMetaRepository().getNavigationTitleIconUrl();
                    isLogo = templateAppMetaViewModel.getMetaRepository().getNavigationTitleType() == NavigationTitle.Type.Logo;
                    isContentTitle = templateAppMetaViewModel.getMetaRepository().getNavigationTitleType() == NavigationTitle.Type.ContentTitle;
                }

                if (viewModelChanged != 0) {
                    if (isLogo) {
                        flags |= 64L;
                    } else {
                        flags |= 32L;
                    }
                }

                if ((flags & 6L) != 0) {
                    if (isContentTitle) {
                        flags |= 16L;
                    } else {
                        flags |= 8L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE. Type Logo shows the icon and hides the
                // title, and ContentTitle does the reverse. Any other type, or a null viewModel,
                // hides both.
                if (isLogo) {
                    iconVisibility = 0;
                } else {
                    iconVisibility = 8;
                }

                if (isContentTitle) {
                    titleVisibility = 0;
                } else {
                    titleVisibility = 8;
                }
            }

            androidx.lifecycle.MutableLiveData titleData = templateAppMetaViewModel != null ? templateAppMetaViewModel.getMetaState() : null;
            // Slot 0 here must match case 0 in onFieldChange(), which sets bit 1 so the text is refreshed.
            updateLiveDataRegistration(0, titleData);
            if (titleData != null) {
                // The cast assumes the LiveData holds a String; a null value is passed on to
                // setText as it is.
                str = (String) titleData.getValue();
            }
        }

        // Example: the LiveData emits and onFieldChange sets bit 1. In the next pass 1 & 7 is set,
        // so the text is re-read. 1 & 6 is 0, so the visibilities and the icon image are left
        // alone.
        if ((flags & 6L) != 0L) {
            this.icon.setVisibility(iconVisibility);
            ImageBindingAdapters.loadImage(this.icon, iconUrl);
            this.titleText.setVisibility(titleVisibility);
        }

        if ((flags & 7L) != 0L) {
            TextBindingAdapters.setText(this.titleText, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only fieldId 0 is accepted, the id a LiveData change is reported with. Returning
                // true tells the framework to schedule a rebind.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 3 and 4 match the indices the constructor reads; only the toolbar is passed to the
        // base class.
        VIEW_IDS.put(R.id.appbar_layout, 3);
        VIEW_IDS.put(R.id.toolbar, 4);
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
