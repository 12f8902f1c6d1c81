package app.template

import app.home.StoresEcFragment
import sc.stamp.appmaker.template.ui.TemplateActivity

/**
 * Lambda to add StoresEcFragment when the value is true
 * and the fragment has not been added yet
 */
class ShowSecondaryFragmentOnTrue(private val activity: TemplateActivity) : Function1<Boolean, Unit> {
    override fun invoke(isSecondary: Boolean) {
        // A false value leaves any existing fragment in place.
        if (isSecondary) {
            // Add without a container, tagged by class name
            val fragmentManager = activity.supportFragmentManager
            // Looking up by tag first prevents duplicate instances on repeated true values.
            var fragment = fragmentManager.findFragmentByTag(StoresEcFragment::class.java.simpleName)
            if (fragment == null) {
                fragment = StoresEcFragment()
                val transaction = fragmentManager.beginTransaction()
                // Added without a container id, so its view is not placed in the layout.
                transaction.add(fragment, StoresEcFragment::class.java.simpleName)
                transaction.commit()
            }
        }
    }
}
