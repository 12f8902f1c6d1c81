/*
 * Concrete toolbar binding that applies visible and title to an icon view it holds itself. Each
 * setter sets its dirty bit and requests a rebind. executeBindings reads and clears the bits under
 * the lock, then sets the icon's visibility when visible changed and reloads the icon's image from
 * title when title changed. The initial-bind bit 4 triggers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.util.ImageBindingAdapters;

public final class ToolbarBindingImpl extends ToolbarBinding {
    /**
     * Bit 1 marks visible, bit 2 marks title and bit 4 marks the initial bind. executeBindings() ORs 8 or 16
     * only into its local copy.
     */
    public long dirtyFlags = -1L;

    /**
     * Held here rather than in the base class, so only this implementation reaches the icon.
     */
    public final ImageView icon;

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root and 1 the icon, both from binding tags; 2 and 3 come from the
        // appbar_layout and toolbar ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
                view,
                (MaterialToolbar) bindings[3]);

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Assigned after super, because the base constructor takes only the toolbar.
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setVisible(boolean visibility) {
        this.visible = visibility;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean visible = this.visible;
        String str = this.title;
        // Example: setVisible(false) leaves flags at 1. 1 & 5 is set, so the icon becomes GONE
        // (8), while 1 & 6 is 0, so its image is not reloaded.
        long visibleChanged = flags & 5L;
        int iconVisibility = 0;
        if (visibleChanged != 0L) {
            if (visibleChanged != 0) {
                flags |= visible ? 16L : 8L;
            }
            if (!visible) {
                iconVisibility = 8;
            }
        }
        long titleChanged = flags & 6L;
        if ((flags & 5L) != 0L) {
            this.icon.setVisibility(iconVisibility);
        }
        if (titleChanged != 0L) {
            // title is handed to loadImage as the icon's image source.
            ImageBindingAdapters.loadImage(this.icon, str);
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
        return false;
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.appbar_layout, 2);
        VIEW_IDS.put(R.id.toolbar, 3);
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
