/*
 * Handles a fetched version requirement by showing VersionRequirementDialog, with the attributes
 * as a parcelable argument, when they report themselves available. Nothing happens unless the meta
 * repository says enough time has passed since the forced-update message was last cancelled.
 */
package app.template

import android.os.Bundle
import app.core2.Appmaker
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.template.ui.TemplateActivity

class VersionRequirementAction(val activity: TemplateActivity) : (Data<ApplicationVersionRequirement>) -> Unit {
	override fun invoke(data: Data<ApplicationVersionRequirement>) {
		if (!Appmaker.getTemplateAppMetaRepository().isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled()) return
		val dataAttributes = data.attributes
		val new = dataAttributes
		if (new.isAvailable()) {
			val fragmentManager = activity.supportFragmentManager
			val newFragment = VersionRequirementDialog()
			val args = Bundle()
			args.putParcelable("application_version_requirement", new)
			newFragment.arguments = args
			newFragment.show(fragmentManager, "g0")
		}
	}
}
