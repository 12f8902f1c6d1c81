package app.template

import android.content.Intent
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.ec_migration.ECMigrationActivity

/**
 * Lambda to launch ECMigrationActivity in a new task, clearing the current one
 */
class MigrationLauncher(private val activity: TemplateActivity) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // Launch ECMigrationActivity
        val intent = Intent(activity, ECMigrationActivity::class.java)
        // CLEAR_TASK needs NEW_TASK to take effect; together they drop the back stack, so Back
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
