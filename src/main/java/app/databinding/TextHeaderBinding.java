/*
 * Abstract binding for a header that shows a string in one MaterialTextView. The text field and
 * the abstract setText are for the string that subclasses bind, and the binding declares no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextHeaderBinding extends ViewDataBinding {
    public String text;
    public final MaterialTextView textView;

    public TextHeaderBinding(Object obj, View view, MaterialTextView materialTextView) {
        super(obj, view, 0);
        this.textView = materialTextView;
    }

    public abstract void setText(String str);
}
