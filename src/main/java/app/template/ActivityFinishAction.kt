/*
 * Wraps finishing the given activity as a no-argument function value.
 */
package app.template

import sc.stamp.appmaker.template.ui.TemplateActivity

class ActivityFinishAction(private val activity: TemplateActivity): () -> Unit {
    override fun invoke() = activity.finish()
}
