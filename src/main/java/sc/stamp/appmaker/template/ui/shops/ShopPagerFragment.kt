package sc.stamp.appmaker.template.ui.shops

import androidx.fragment.app.Fragment

/**
 * Declares no view, so the base Fragment's onCreateView returns null.
 */
class ShopPagerFragment() : Fragment()
