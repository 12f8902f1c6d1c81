package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * A message with a reload button. text is the only variable; setText marks the bit the subclass
 * checks before rebinding.
 */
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
}
