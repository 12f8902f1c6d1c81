package app.item

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A Groupie row bound through a [ViewBinding]: the subclass names its layout, makes the binding
 * from the inflated view and fills it. The row takes the whole width of a grid unless the
 * subclass overrides getSpanSize.
 */
abstract class ViewBindingItem<T : ViewBinding> : BindableItem<T>() {
    abstract fun getLayoutId(): Int

    abstract fun createViewBinding(view: View): T

    abstract fun bindViewBinding(viewBinding: T)

    override fun getLayout(): Int = getLayoutId()

    override fun initializeViewBinding(view: View): T = createViewBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindViewBinding(viewBinding)
}
