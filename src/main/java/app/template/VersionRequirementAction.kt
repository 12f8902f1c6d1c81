package app.template

import android.os.Bundle
import app.core2.Appmaker
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.template.ui.TemplateActivity

class VersionRequirementAction(val activity: TemplateActivity) : (Data) -> Unit {
	override fun invoke(data: Data) {
		// Nothing is shown until enough time has passed since the force-update message was last
		// cancelled.
		if (!Appmaker.getTemplateAppMetaRepository().isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled()) return
		val dataAttributes = data.attributes
		// Throws ClassCastException if the attributes are not an ApplicationVersionRequirement.
		val new = dataAttributes as ApplicationVersionRequirement
		if (new.isAvailable()) {
			val fragmentManager = activity.supportFragmentManager
			val newFragment = VersionRequirementDialog()
			val args = Bundle()
			args.putParcelable("application_version_requirement", new)
			newFragment.d0(args)
			newFragment.i0(fragmentManager, "g0")
		}
	}
}
