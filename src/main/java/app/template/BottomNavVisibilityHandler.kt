package app.template

import android.view.View
import android.view.animation.AnimationUtils
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.TemplateActivity

class BottomNavVisibilityHandler(private val activity: TemplateActivity) : (Boolean) -> Unit {
    override fun invoke(isWebview: Boolean) {
        val host = activity
        if (isWebview) {
            val bottomNav = host.binding.bottomNav
            bottomNav.visibility = View.GONE
        } else {
            val bottomNav = host.binding.bottomNav
            if (bottomNav.visibility != View.VISIBLE) {
                bottomNav.startAnimation(AnimationUtils.loadAnimation(bottomNav.context, R.anim.slide_in_up))
                bottomNav.visibility = View.VISIBLE
            }
        }
    }
}
