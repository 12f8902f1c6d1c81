/*
 * Binds one message row. Each setter stores its value, sets a dirty bit under the binding's lock
 * and requests a rebind. executeBindings then writes the title, the formatted send time and the
 * picture into the views. The invalidateAll call in the constructor makes the first pass also
 * attach the click listener, and a tap comes back through onClick to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.adapters.TextBindingAdapters;
import app.util.FormatUtilsKt;
import app.util.ImageBindingAdapters;
import app.messages.MessagesViewModel;
import callback.ClickListener;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.Message;
import sc.stamp.appmaker.model.MessageModel;

/**
 * Row of message_item: 1 the message's picture, 2 the content, 3 the title, 4 the date it was sent, 5
 * the divider. A tap on the content opens the message through the listener.
 */
public final class MessageItemBinding2 extends MessageItemBinding implements ClickListener.ClickCallback {
    /**
     * Bit 1 a new message, 2 a new listener, 4 a full rebind.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener clickListener;

    public MessageItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Six view slots are mapped from the inflated tree, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private MessageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[5], (ImageView) bindings[1], (LinearLayout) bindings[2],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The tags that located the views are cleared once the views are held in fields.
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One listener object with source id 1 serves the content view; onClick ignores the id
        // because no other view is clickable.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setListener(MessagesViewModel messagesViewModel) {
        this.listener = messagesViewModel;
        synchronized (this) {
            // Bit 2 leads to no view update in executeBindings, because the listener is read only
            // when a tap happens.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setMessage(MessageModel messageModel) {
        this.message = messageModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Reads the message and the listener at the tap, so the latest ones are used.
     */
    @Override
    public void onClick(int sourceId) {
        MessagesViewModel messagesViewModel = this.listener;
        MessageModel messageModel = this.message;
        if (messagesViewModel != null && messageModel != null) {
            messagesViewModel.openDetail(messageModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing but the setters marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a setter called during the
            // pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Mask 5 is bit 1 or bit 4. For example, a fresh binding given a message holds 4 | 1 = 5
        // and fills all three views; with no message, each text is set to null.
        if ((dirtyFlags & 5L) != 0) {
            Message attributes = this.message != null ? this.message.getAttributes() : null;
            TextBindingAdapters.setText(this.titleView, attributes != null ? attributes.getTitle() : null);
            // A message without a send time gets a null date text instead of a formatted one.
            TextBindingAdapters.setText(this.bodyView, attributes != null && attributes.getPublishedAt() != null
                    ? FormatUtilsKt.formatDate("yyyy/MM/dd HH:mm", attributes.getPublishedAt()) : null);
            // The picture shows only for a message that has one.
            String imageUrl = attributes != null ? attributes.getImageUrl() : null;
            ImageBindingAdapters.loadImage(this.iconView, imageUrl);
            this.iconView.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);
        }
        // The same listener object stays on the view, so it is attached only on a full rebind.
        if ((dirtyFlags & 4L) != 0) {
            this.contentLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * The message and the listener are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
