/*
 * Binds the web page screen's container visibility to the view model's loading-state LiveData.
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings() then reads the
 * LiveData and registers it in observable slot 0, so later value changes reach onFieldChange().
 * onFieldChange() turns such a change into bit 1, which the base class follows with another
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.amiyakitei_group.amiyakitei.R;

import brarizo.web.StoresEcWebViewModel;

public final class WebPageBinding extends WebViewBinding {
    /**
     * Maps ids to slots for mapBindings: the swipe refresh goes to 2, the web view to 3 and the
     * progress bar to 4. Slots 0 and 1 are filled without this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: loading state changed, bit 2: view model, bit 4: full rebind; bits 8/16 mark not loading/loading.
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    public WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots, 0 to 4, which matches the highest slot in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the container whose visibility is bound, and slot 0 is the ConstraintLayout.
        super(bindingComponent, view, (FrameLayout) bindings[1], (ProgressBar) bindings[4], (SwipeRefreshLayout) bindings[2], (WebView) bindings[3]);
        this.container.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only observed field: the loading LiveData registered in executeBindings().
        if (localFieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) object;
        // Field id 0 reports a change of the whole LiveData value. Setting bit 1 makes the next
        // rebind read it again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(StoresEcWebViewModel storesEcWebViewModel) {
        this.viewModel = storesEcWebViewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings() fetch the new model's LiveData and move the slot 0
            // registration over to it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int visibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StoresEcWebViewModel storesEcWebViewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            androidx.lifecycle.MutableLiveData loadingState = storesEcWebViewModel != null ? storesEcWebViewModel.getLoadingStateLive() : null;
            // Registering here moves the observer to the current LiveData, or drops it when the
            // model or its LiveData is null.
            updateLiveDataRegistration(0, loadingState);
            Boolean bool = loadingState != null ? (Boolean) loadingState.getValue() : null;
            // safeUnbox turns a null value into false, so a missing model or an unset LiveData
            // counts as not loading.
            boolean loading = ViewDataBinding.safeUnbox(bool);
            if ((dirtyFlags & 7) != 0) {
                if (loading) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Hidden while not loading.
            if (!loading) {
                // The container stays at visibility 0 while loading and takes 4 otherwise; for
                // example, a LiveData holding true leaves it at 0.
                visibility = 4;
            }
        }
        // Mask 7 covers bits 1, 2 and 4, so any loading change, model change or full rebind
        // applies the visibility again.
        if ((7 & dirtyFlags) != 0) {
            this.container.setVisibility(visibility);
        }
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
