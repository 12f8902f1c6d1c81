package app.template

import app.home.ShopWebFragment
import sc.stamp.appmaker.template.ui.TemplateActivity

/**
 * Lambda to add ShopWebFragment when the value is true
 * and the fragment has not been added yet
 */
class ShowPrimaryFragmentOnTrue(private val activity: TemplateActivity) : Function1<Boolean, Unit> {
    override fun invoke(isPrimary: Boolean) {
        // False does nothing; it never removes an already added fragment.
        if (isPrimary) {
            // Add without a container, tagged by class name
            val fragmentManager = activity.supportFragmentManager
            // Tag lookup keeps repeated true values from adding a second instance.
            var fragment = fragmentManager.findFragmentByTag(ShopWebFragment::class.java.simpleName)
            if (fragment == null) {
                fragment = ShopWebFragment()
                val transaction = fragmentManager.beginTransaction()
                // No container id, so this fragment's view is not placed in the layout.
                transaction.add(fragment, ShopWebFragment::class.java.simpleName)
                transaction.commit()
            }
        }
    }
}
