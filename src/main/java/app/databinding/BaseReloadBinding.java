/*
 * Abstract binding base for a reloadable error item. It holds a message view, a reload button and
 * the text that setText() stores for subclasses to show.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class BaseReloadBinding extends ViewDataBinding {
	public final MaterialTextView message;
	public final MaterialButton reloadButton;
	public String text;

	public BaseReloadBinding(final Object bindingComponent, final View root, final MaterialTextView message, final MaterialButton reloadButton) {
		super(bindingComponent, root, 0);
		this.message = message;
		this.reloadButton = reloadButton;
	}

	public abstract void setText(final String p0);

	/**
	 * Inflates error_reloadable_item and binds it through the app's binding mapper.
	 */
	public static BaseReloadBinding inflate(LayoutInflater inflater) {
		// With no parent, the root gets no parent-derived LayoutParams and is not attached, so the
		// caller must add it to a container.
		return DataBindingUtil.inflate(inflater, R.layout.error_reloadable_item, null, false);
	}
}
