/*
 * Fetches the FCM token and stores it; a failed fetch is logged wrapped in a RuntimeException, and
 * a null token stores nothing.
 */
package app.template

import logging.ErrorLogger
import sc.stamp.appmaker.template.ui.TemplateViewModel

suspend fun TemplateViewModel.DispatchFcmTokenCoroutine() {
    val fcmToken = try {
        fetchFcmToken()
    } catch (e: Exception) {
        ErrorLogger.e(RuntimeException(e))
        null
    }
    if (fcmToken != null) deviceTokenRepository.set(fcmToken)
}
