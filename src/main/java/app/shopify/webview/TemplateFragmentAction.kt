/*
 * Casts the receiver to AccountFragment, throwing ClassCastException otherwise, and starts
 * TemplateActivity with fragment.Z() and true.
 */
package app.shopify.webview

import androidx.fragment.app.Fragment
import sc.stamp.appmaker.template.ui.TemplateActivity

/** Opens [TemplateActivity] from the referenced [AccountFragment]. */
class OpenTemplateFunctionRef(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        val fragment: Fragment = receiver as AccountFragment
        TemplateActivity.start(fragment.Z(), true);
    }
}
