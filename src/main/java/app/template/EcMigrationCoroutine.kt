/*
 * Loads EC users and emits a one-shot migration event when no user is Shopify, including when the
 * list is empty; a failed load is only logged.
 */
package app.template

import app.support.ConsumableEvent
import logging.ErrorLogger
import sc.stamp.appmaker.template.ui.TemplateViewModel

suspend fun TemplateViewModel.EcMigrationCoroutine() {
    val r = ecUserRepository.getECUsers()
    r.onSuccess {
        val foundShopify = it.data.any { ecUser -> ecUser.attributes.isShopify }
        if (!foundShopify) mutableEcMigrationNecessary.value = ConsumableEvent(Unit)
    }
    r.exceptionOrNull()?.also {
        ErrorLogger.e(it)
    }


}
