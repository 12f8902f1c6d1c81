/*
 * Requests a check-in for the URI with the configured mini app id and deep-link scheme, then
 * publishes either the check-in or the logged failure as a one-shot event.
 */
package app.template

import android.net.Uri
import app.core2.Appmaker
import app.support.ConsumableEvent
import logging.ErrorLogger
import sc.stamp.appmaker.template.ui.TemplateViewModel

suspend fun TemplateViewModel.CheckinCoroutine(uri: Uri) {
    val r = checkinRepository.checkinTemplate(Appmaker.requireAppmaker().config.miniAppId, uri, Appmaker.requireAppmaker().config.deepLinkScheme)
    r.onSuccess { mutableCheckin.value = ConsumableEvent(it.checkin) }
    r.exceptionOrNull()?.also {
        ErrorLogger.e(it)
        mutableError.value = ConsumableEvent(it)
    }
}
