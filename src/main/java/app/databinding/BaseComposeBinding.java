/*
 * Abstract data-binding base that keeps its layout's ComposeView in a final field and observes no
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseComposeBinding extends ViewDataBinding {
	public final ComposeView compose;

	public BaseComposeBinding(final Object bindingComponent, final View root, final ComposeView compose) {
		super(bindingComponent, root, 0);
		this.compose = compose;
	}
}
