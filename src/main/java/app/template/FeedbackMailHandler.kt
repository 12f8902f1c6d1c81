/*
 * Handler that passes the given string to the activity's feedback-mail sender and always returns
 * true.
 */
package app.template

import sc.stamp.appmaker.template.ui.TemplateActivity
import app.util.sendFeedbackEmail

class FeedbackMailHandler(
        private val activity: TemplateActivity
) : (String) -> Boolean {

    override fun invoke(p1: String): Boolean {
        activity.sendFeedbackEmail(p1)
        return true
    }

}
