/*
 * Shows or hides the container FrameLayout according to the view model's isLoading LiveData.
 * setViewModel() sets bit 2 and requests a rebind. executeBindings() then registers isLoading as
 * observed field 0 and reads it, so later value changes reach onFieldChange(), set bit 1 and
 * trigger another rebind. The other views are only mapped and exposed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shopify.webview.ShopifyWebViewViewModel;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class WebViewBindingImpl extends WebViewBinding2 {

    /**
     * Gives the id-only views their slots, 2 to 5, in the array mapBindings() returns. Slot 0 is
     * the ConstraintLayout root and slot 1 is the container.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Has no initializer: the constructor sets -1 and invalidateAll() then narrows it to 4. Bits: 1 means the
     * isLoading value changed, 2 viewModel was replaced, 4 a full rebind.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.sessionWebView, 2);
        sparseIntArray.put(R.id.swipeRefreshLayout, 3);
        sparseIntArray.put(R.id.webView, 4);
        sparseIntArray.put(R.id.progress_bar, 5);
    }

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[1],
                (ProgressBar) bindings[5],
                (WebView) bindings[2],
                (SwipeRefreshLayout) bindings[3],
                (WebView) bindings[4]);

        this.dirtyFlags = -1L;
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 -> {
                // Id 0 is the isLoading LiveData registered in executeBindings(); field id 0 from
                // it means its value changed.
                return onChangeViewModelIsLoading((LiveData) obj, fieldId);
            }
            default -> {
                return false;
            }
        }
    }

    private boolean onChangeViewModelIsLoading(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            // Returning true makes the base class schedule a rebind, in which bit 1 passes the & 7
            // test.
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ShopifyWebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        androidx.lifecycle.LiveData liveData;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShopifyWebViewViewModel webViewViewModel = this.viewModel;
        int visibilityValue = 0;
        // Any of bits 1, 2 or 4 re-reads isLoading. For example, setViewModel() alone gives dirty
        // 2, and 2 & 7 = 2, so the new model's LiveData replaces the old registration at id 0.
        long liveDataNonNull = dirtyFlags & 7;
        if (liveDataNonNull != 0) {
            if (webViewViewModel != null) {
                liveData = webViewViewModel.isLoading;
            } else {
                liveData = null;
            }
            // Registering null when no view model is set drops any observer on a previous model's
            // LiveData.
            updateLiveDataRegistration(0, liveData);
            // safeUnbox turns a null LiveData or a null value into false, so the container stays
            // hidden until loading is reported as true.
            boolean isLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);

            long dirty = dirtyFlags;
            if (liveDataNonNull != 0) {
                if (isLoading) {
                    dirty |= 16L;
                } else {
                    dirty |= 8L;
                }
            }
            dirtyFlags = dirty;

            // 4 is View.INVISIBLE and the initial 0 is View.VISIBLE, so the container shows only
            // while loading and keeps its space in the layout when hidden.
            if (!isLoading) {
                visibilityValue = 4;
            }
        }

        if ((dirtyFlags & 7) != 0) {
            this.container.setVisibility(visibilityValue);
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
