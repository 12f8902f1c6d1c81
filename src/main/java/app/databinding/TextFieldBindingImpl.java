/*
 * Two-way binds an edit text to the presenter's title LiveData. executeBindings() registers the
 * title as observed field 0 and copies its value into the text, and onFieldChange() turns a later
 * title change into dirty bit 1 and a rebind. In the other direction, the InverseBindingListener,
 * wrapped in a TextWatcherAdapter on full rebinds, writes each edit back into the title. A full
 * rebind also sets a key listener backed by keyHandler.
 */
package app.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.adapters.BindingConstants;
import app.adapters.TextBindingAdapters;
import app.adapters.TextWatcherAdapter;
import app.home.HomeViewModel;
import app.listener.KeyHandler;
import app.util.ViewKeyListener;
import jp.co.amiyakitei_group.amiyakitei.R;

public final class TextFieldBindingImpl extends ScreenBinding implements KeyHandler.KeyCallback {
    public final AppCompatEditText editText;
    public final KeyHandler keyHandler;
    // Writes the edited text back into the presenter's title
    public final InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // An edit made before a presenter is set, or while its title is null, is dropped.
            String content = ((TextView) TextFieldBindingImpl.this.editText).getText().toString();
            HomeViewModel presenter = TextFieldBindingImpl.this.presenter;
            if (presenter != null) {
                androidx.lifecycle.MutableLiveData<String> title = presenter.getTitle();
                if (title != null) {
                    // If the title is observed, this change returns as dirty bit 1, and the next
                    // rebind writes the same text into the field.
                    title.setValue(content);
                }
            }
        }
    };

    /**
     * Starts with every bit set, and invalidateAll() in the constructor narrows it to 4. Bits: 1 means the
     * title value changed, 2 the presenter was replaced, 4 a full rebind.
     */
    public long dirtyFlags = -1L;

    public TextFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(1, root, bindingComponent);
        // Two slots: slot 0 is the ConstraintLayout root and slot 1 is the edit text.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        this.editText = (AppCompatEditText) bindings[1];
        this.editText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.keyHandler = new KeyHandler(this);

        invalidateAll();
    }

    /**
     * Bit 2 makes the next executeBindings() look up the new presenter's title.
     */
    @Override
    public final void setPresenter(HomeViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = null;
        HomeViewModel presenter = this.presenter;

        // Any of bits 1, 2 or 4 re-reads the title. For example, if only the title changes, dirty
        // = 1 and 1 & 7 = 1, so the text is reset, but 1 & 4 = 0 leaves the listeners in place.
        long liveDataNonNull = dirty & 7;
        TextWatcherAdapter textWatcher = null;

        if (liveDataNonNull != 0) {
            androidx.lifecycle.MutableLiveData<String> liveData = null;
            if (presenter != null) {
                liveData = presenter.getTitle();
            }
            // Local field id 0 is the id that onFieldChange() routes to onChangePresenterTitle.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                title = liveData.getValue();
            }
        }

        if (liveDataNonNull != 0) {
            TextBindingAdapters.setText(this.editText, title);
        }

        if ((dirty & 4) != 0) {
            View editTextView = this.editText;
            KeyHandler keyHandler = this.keyHandler;
            if (keyHandler != null) {
                // A new ViewKeyListener is created on each full rebind and routes the edit text's
                // key events through keyHandler.
                editTextView.setOnKeyListener(new ViewKeyListener(0, keyHandler));
            }
            AppCompatEditText editText = this.editText;
            InverseBindingListener callback = this.textWatcher;
            if (callback != null) {
                textWatcher = new TextWatcherAdapter(callback);
            }

            int ID = BindingConstants.ID;
            // The previous watcher is kept in the view's textWatcher tag so that a repeat full
            // rebind removes it before adding the new one. Without this, the edit text would
            // collect one watcher per rebind and write each edit back several times.
            Object tag = editText.getTag(R.id.textWatcher);
            editText.setTag(R.id.textWatcher, textWatcher);
            TextWatcher old = (TextWatcher) tag;

            if (old != null) {
                editText.removeTextChangedListener(old);
            }

            if (textWatcher != null) {
                editText.addTextChangedListener(textWatcher);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 -> {
                // Only id 0, the title registered in executeBindings(), is observed; other ids
                // report no change.
                return onChangePresenterTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            default -> {
                return false;
            }
        }
    }

    private boolean onChangePresenterTitle(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        // Field id 0 means the LiveData's value changed. The flag is set, and returning true lets
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
