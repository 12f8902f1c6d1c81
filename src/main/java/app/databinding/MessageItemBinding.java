/*
 * Abstract binding for one message row: a divider, an icon, a content layout, and title and body
 * text views, tied to a MessageModel and a MessagesViewModel listener. The constructor stores the
 * views and declares no observable fields. Subclasses implement both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.messages.MessagesViewModel;
import sc.stamp.appmaker.model.MessageModel;

public abstract class MessageItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final LinearLayout contentLayout;
    public final View divider;
    public final ImageView iconView;
    public MessagesViewModel listener;
    public MessageModel message;
    public final MaterialTextView titleView;
    public final MaterialTextView bodyView;

    /**
     * The arguments arrive as divider, icon, content layout, title, body, which is not the order
     * in which the fields are declared.
     */
    public MessageItemBinding(Object obj, View view, View view2, ImageView imageView, LinearLayout linearLayout, MaterialTextView materialTextView, MaterialTextView materialTextViewR) {
        super(obj, view, 0);
        this.divider = view2;
        this.iconView = imageView;
        this.contentLayout = linearLayout;
        this.titleView = materialTextView;
        this.bodyView = materialTextViewR;
    }

    public abstract void setListener(MessagesViewModel messagesViewModel);

    public abstract void setMessage(MessageModel messageModel);
}
