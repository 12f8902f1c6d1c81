/*
 * Opens the check-in code reader when camera access is granted; otherwise it sends the user
 * through openAppSettings instead of asking for the permission.
 */
package app.template

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import app.common.AppHelpers
import app.util.openAppSettings
import app.codereader.CodeReaderType
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity

class CodeReaderLauncher(private val activity: TemplateActivity) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        // The launch is deferred so that the intent is built and started only on the granted path;
        // its extra carries CHECKIN as the reader type.
        val action = {
            val codeReaderType = CodeReaderType.CHECKIN
            val intent = Intent(activity, CodeReaderActivity::class.java)
            intent.putExtra("sc.stamp.appmaker.template.intent_code_reader_type", codeReaderType)
            activity.codeReaderLauncher.launch(intent)
        }
        when (AppHelpers.checkAppOpPermission(activity, Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> action.invoke()
            else -> {
                openAppSettings(activity, activity.activityResultLauncher)
            }
        }
    }
}
