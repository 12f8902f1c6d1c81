package app.template

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core2.Appmaker
import app.util.ExitOnCancelListener
import sc.stamp.appmaker.data.ApplicationVersionRequirement

/**
 * When detail.force is true, no cancel button is added, the dialog cannot be cancelled by back or
 * outside touch, and any cancel exits via ExitOnCancelListener. A null detail or force counts as
 * not forced.
 */
class VersionRequirementDialog : DialogFragment() {
    private val showOkButton = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder =
            AlertDialog.Builder(context).apply {
                // A missing detail leaves the title and message empty rather than failing.
                val title = versionRequirement.detail?.title ?: ""
                setTitle(title)
                val message = versionRequirement.detail?.message ?: ""
                setMessage(message)
                if (showOkButton) {
                    versionRequirement.detail?.okButtonText?.let { okButtonText ->
                        setPositiveButton(okButtonText, EmptyDialogClickListener())
                    }
                }
                val showCancelButton = !(versionRequirement.detail?.force ?: false)
                if (showCancelButton) {
                    versionRequirement.detail?.cancelButtonText?.let { cancelButtonText ->
                        setNegativeButton(cancelButtonText, EmptyDialogClickListener())
                    }
                }
                setCancelable(showCancelButton)
                if (!showCancelButton) {
                    setOnCancelListener(ExitOnCancelListener())
                }
            }
        return builder.create().apply {
            // The same forced check is applied again on the built dialog, which also ties
            // outside-touch dismissal to it.
            val showCancelButton = !(versionRequirement.detail?.force ?: false)
            setCancelable(showCancelButton)
            setCanceledOnTouchOutside(showCancelButton)
            setOnShowListener(DialogButtonStyler(this, context, this@VersionRequirementDialog))
        }
    }

    /**
     * The OK button: opens the app's page in the store. A forced requirement's dialog stays.
     */
    fun openStore() {
        val context = requireContext()
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        try {
            startActivity(store)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
        }
        if (versionRequirement.detail?.force != true) dismiss()
    }

    /**
     * The cancel button: the update is skipped, and not asked for again for a while.
     */
    fun skip() {
        Appmaker.getTemplateAppMetaRepository().updateForceUpdateMessageCancelledAt()
        dismiss()
    }

    /**
     * Read from arguments on each access; throws if the fragment was shown without this
     * parcelable.
     */
    val versionRequirement: ApplicationVersionRequirement
        get() =
            arguments
                ?.getParcelable<ApplicationVersionRequirement>("application_version_requirement")
                ?: throw RuntimeException("Missing 'application_version_requirement'")
}
