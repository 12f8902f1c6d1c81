/*
 * Drives the main screen from a TemplateViewModel: seven LiveData values set the visibility of the
 * header image, loading view, linear container, bottom navigation with nav host, and progress bar,
 * plus the header image URL and the title text. executeBindings() registers each LiveData under an
 * index from 0 to 6; when one emits, onFieldChange() maps that index to the matching dirty bit,
 * and the next pass re-reads and rewrites only the values whose mask contains that bit. The flags
 * are read and cleared under the object lock, which the setter and every change handler also take.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.adapters.TextBindingAdapters;
import app.util.ImageBindingAdapters;
import sc.stamp.appmaker.template.ui.TemplateViewModel;

/**
 * Binds the main screen to a TemplateViewModel. In dirtyFlags, bits 0 to 6 mark the seven observed
 * values, bit 7 (0x80) marks a new view model and bit 8 (0x100) marks a full rebind. Every update
 * mask in executeBindings() includes bits 7 and 8, so either of them refreshes all views.
 */
public final class MainActivityBinding extends MainScreenBinding {

    /**
     * Views found by id rather than by binding tag: the app bar layout goes to slot 8 and the
     * toolbar to slot 9 of the mapped array, and the constructor casts them from those slots.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appbar_layout, 8);
        viewIdMap.put(R.id.toolbar, 9);
    }

    /**
     * Its visibility follows the value registered under index 3.
     */
    public final LinearLayoutCompat linearContainer;
    /**
     * Visible while getMutableIsReady() holds true and gone otherwise.
     */
    public final View loadingView;

    /**
     * Every bit is set at construction. The constructor's invalidateAll() call replaces this with the
     * full-rebind bit alone.
     */
    public long dirtyFlags = -1L;

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootElement) {
        // Ten views are mapped: slots 8 and 9 through viewIdMap, and the rest, from 0 for the root
        // ConstraintLayout to 7, from the layout's binding tags.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 10, null, viewIdMap));
    }

    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        // The slot order must match the mapping: 8 app bar, 6 bottom navigation, 1 header image, 5
        // nav host, 7 progress bar, 4 title text, 9 toolbar.
        super(bindingComponent, rootElement, (AppBarLayout) bindings[8],
                (BottomNavigationView) bindings[6], (ImageView) bindings[1],
                (FragmentContainerView) bindings[5], (ProgressBar) bindings[7],
                (MaterialTextView) bindings[4], (MaterialToolbar) bindings[9]);

        this.bottomNav.setTag(null);
        this.headerImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.linearContainer = (LinearLayoutCompat) bindings[2];
        this.linearContainer.setTag(null);
        this.loadingView = (View) bindings[3];
        this.loadingView.setTag(null);
        this.navHost.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        // The first refresh is requested only after every field is assigned, because executeBindings() reads
        // them all.
        invalidateAll();
    }

    @Override
    public final void setViewModel(sc.stamp.appmaker.template.ui.TemplateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 7 is in every mask in executeBindings(), so all seven values are re-read and re-registered
            // from the new model.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copied and cleared under the lock; a LiveData that emits during this pass sets its bit
        // again, and the rebind it requests picks the change up.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = null;
        int contentVisible = 0;
        int loadingVisible = 0;
        int showShop = 0;
        String currentUrl = null;
        int headerVisible = 0;
        int containerVisible = 0;

        // The view model is read once, so every value in this pass comes from the same model.
        TemplateViewModel vm = mViewModel;
        // 0x1ff covers bits 0 to 8, so any pending bit enters this block.
        if ((dirtyFlags & ((0x1ffL << 0))) != 0) {

            // 0x181 is bit 0 (this LiveData), bit 7 (new view model) and bit 8 (full rebind).
            // Example: when the index-0 LiveData emits, its handler sets bit 0, and on the next
            // pass only the blocks whose masks contain 0x1 re-read and re-register.
            if ((dirtyFlags & ((0x181L << 0))) != 0) {
                androidx.lifecycle.LiveData shopifyEnabled = null;
                // With no view model the LiveData stays null, so the registration at index 0 is
                // dropped and safeUnbox turns the missing value into false.
                if (vm != null) {
                    shopifyEnabled = vm.isLogoTitle();
                }
                // The index passed here is the one onFieldChange() dispatches on, and the bit its handler sets
                // (0 here, bit 0x1).
                updateLiveDataRegistration(0, shopifyEnabled);

                boolean shopifyEnabledBool = ViewDataBinding.safeUnbox((shopifyEnabled != null) ? (Boolean) shopifyEnabled.getValue() : null);
                if ((dirtyFlags & ((0x181L << 0))) != 0) {
                    if (shopifyEnabledBool) {
                        dirtyFlags |= (1L << 14);
                    } else {
                        dirtyFlags |= (1L << 13);
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the header image shows only while the
                // value is true; a null value hides it.
                headerVisible = (shopifyEnabledBool) ? 0 : 8;
            }

            if ((dirtyFlags & (0x182L)) != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> isReady = null;
                if (vm != null) {
                    isReady = vm.getMutableIsReady();
                }
                // Index 1 ties this MutableLiveData to onChangeViewModelMutableIsReady, which sets
                // bit 1, the bit in this block's mask 0x182.
                updateLiveDataRegistration(1, isReady);

                boolean isReadyBool = ViewDataBinding.safeUnbox((isReady != null) ? isReady.getValue() : null);
                if ((dirtyFlags & (0x182L)) != 0) {
                    if (isReadyBool) {
                        dirtyFlags |= (1L << 12);
                    } else {
                        dirtyFlags |= (1L << 11);
                    }
                }
                loadingVisible = (isReadyBool) ? 0 : 8;
            }

            if ((dirtyFlags & ((0x184L) << 0)) != 0) {
                androidx.lifecycle.MutableLiveData<String> searchQuery = null;
                if (vm != null) {
                    searchQuery = vm.getMutableSearchQuery();
                }

                // Index 2's handler sets bit 2, the bit in this block's mask 0x184.
                updateLiveDataRegistration(2, searchQuery);

                if ((dirtyFlags & ((0x184L) << 0)) != 0) {
                    if (searchQuery != null) {
                        // title stays null when there is no view model or no LiveData, and the
                        // text adapter then receives null.
                        title = searchQuery.getValue();
                    }
                }
            }

            if ((dirtyFlags & ((0x188L) << 0)) != 0) {
                androidx.lifecycle.LiveData storesEcEnabled = null;
                if (vm != null) {
                    // isLogoTitle() is read a second time and registered under index 3, so its
                    // changes set bit 3 and drive the linear container, while the index-0
                    // registration drives the header image.
                    storesEcEnabled = vm.isLogoTitle();
                }
                updateLiveDataRegistration(3, storesEcEnabled);

                boolean storesEcEnabledBool = ViewDataBinding.safeUnbox((storesEcEnabled != null) ? (Boolean) storesEcEnabled.getValue() : null);
                if ((dirtyFlags & ((0x188L) << 0)) != 0) {
                    if (storesEcEnabledBool) {
                        dirtyFlags |= (1L << 16);
                    } else {
                        dirtyFlags |= (1L << 15);
                    }
                }
                // The linear container is visible only while the value is true.
                containerVisible = (storesEcEnabledBool) ? 0 : 8;
            }

            if ((dirtyFlags & ((0x190L) << 0)) != 0) {
                androidx.lifecycle.LiveData cartBadge = null;
                if (vm != null) {
                    // isNotEmpty() at index 4 gives one visibility shared by the bottom navigation
                    // and the nav host.
                    cartBadge = vm.isNotEmpty();
                }
                updateLiveDataRegistration(4, cartBadge);

                boolean cartBadgeBool = ViewDataBinding.safeUnbox((cartBadge != null) ? (Boolean) cartBadge.getValue() : null);
                if ((dirtyFlags & ((0x190L) << 0)) != 0) {
                    if (cartBadgeBool) {
                        dirtyFlags |= (1L << 10);
                    } else {
                        dirtyFlags |= (1L << 9);
                    }
                }
                contentVisible = (cartBadgeBool) ? 0 : 8;
            }

            if ((dirtyFlags & ((0x1a0L) << 0)) != 0) {
                androidx.lifecycle.LiveData cartBadgeCount = null;
                if (vm != null) {
                    // Registered at index 5; its value is cast to String and used below as the
                    // header image URL.
                    cartBadgeCount = vm.getCartBadgeCountFlow();
                }
                updateLiveDataRegistration(5, cartBadgeCount);

                if ((dirtyFlags & ((0x1a0L) << 0)) != 0) {
                    if (cartBadgeCount != null) {
                        currentUrl = (String) cartBadgeCount.getValue();
                    }
                }
            }

            if ((dirtyFlags & ((0x1c0L) << 0)) != 0) {
                androidx.lifecycle.LiveData shopState = null;
                if (vm != null) {
                    // Registered at index 6, whose handler sets bit 6.
                    shopState = vm.getShopStateFlow();
                }
                updateLiveDataRegistration(6, shopState);

                boolean shopStateBool = ViewDataBinding.safeUnbox((shopState != null) ? (Boolean) shopState.getValue() : null);
                if ((dirtyFlags & ((0x1c0L) << 0)) != 0) {
                    if (shopStateBool) {
                        dirtyFlags |= (1L << 18);
                    } else {
                        dirtyFlags |= (1L << 17);
                    }
                }
                // The progress bar is visible (0) while the value is true and gone (8) otherwise.
                showShop = (shopStateBool) ? 0 : 8;
            }
        }

        // Every view write comes after all reads and is guarded by the same mask as the read that
        // produced its value, so a view is touched only when its source could have changed.
        if ((dirtyFlags & ((0x190L) << 0)) != 0) {
            this.bottomNav.setVisibility(contentVisible);
            this.navHost.setVisibility(contentVisible);
        }

        // The header image gets its visibility from index 0 and its URL from index 5 under
        // separate masks, so either can change without the other.
        if ((dirtyFlags & ((0x181L << 0))) != 0) {
            this.headerImage.setVisibility(headerVisible);
        }

        if ((dirtyFlags & ((0x1a0L) << 0)) != 0) {
            ImageBindingAdapters.loadImage(this.headerImage, currentUrl);
        }

        if ((dirtyFlags & ((0x188L) << 0)) != 0) {
            this.linearContainer.setVisibility(containerVisible);
        }

        if ((dirtyFlags & ((0x182L << 0))) != 0) {
            this.loadingView.setVisibility(loadingVisible);
        }

        if ((dirtyFlags & ((0x1c0L << 0))) != 0) {
            this.progressBar.setVisibility(showShop);
        }

        if ((dirtyFlags & ((0x184L) << 0)) != 0) {
            TextBindingAdapters.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing; 0x100 lies in every mask, so pending value
            // bits need not be kept.
            this.dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration(); returning true tells
        // the base class to request a rebind, and an unknown index returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShopifyEnabled((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelMutableIsReady((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelMutableSearchQuery((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelIsStoresEcEnabled((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelCartBadge((LiveData) object,
                        fieldId);
            case 5:
                return onChangeViewModelCartBadgeCount((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelIsReady((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsShopifyEnabled(LiveData shopifyEnabled, int fieldId) {
        // A LiveData registration reports its changes with fieldId 0; any other id is ignored
        // without marking anything.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << 0;
        }
        return true;
    }

    private boolean onChangeViewModelMutableIsReady(androidx.lifecycle.MutableLiveData isReady, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << 1;
        }
        return true;
    }

    private boolean onChangeViewModelMutableSearchQuery(androidx.lifecycle.MutableLiveData searchQuery, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsStoresEcEnabled(LiveData storesEcEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << 3;
        }
        return true;
    }

    private boolean onChangeViewModelCartBadge(final LiveData cartBadge, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << 4;
        }
        return true;
    }

    private boolean onChangeViewModelCartBadgeCount(LiveData cartBadgeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 5;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles index 6, the shopStateFlow registered in executeBindings(). Bit 6 (0x40) drives the progressBar
     * visibility.
     */
    private boolean onChangeViewModelIsReady(LiveData shopState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << 6;
        }
        return true;
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
