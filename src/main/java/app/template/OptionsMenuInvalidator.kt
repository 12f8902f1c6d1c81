package app.template

import sc.stamp.appmaker.template.ui.TemplateActivity

class OptionsMenuInvalidator(private val activity: TemplateActivity) : (Boolean) -> Unit {
    override fun invoke(isLogin: Boolean) {
        activity.invalidateOptionsMenu()
    }
}
