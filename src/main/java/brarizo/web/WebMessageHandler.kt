/*
 * Parses a JSON message posted from web content and acts on its messageType. A missing or unknown
 * type is logged as a warning, and the type at ordinal 3 makes the cart badge repository dispatch
 * an update event within the view model's scope.
 */
package brarizo.web

import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment
import app.web.WebMessageType

class WebMessageHandler(
    private val fragment: StoresEcWebViewFragment
) : (String) -> Unit {

    override fun invoke(jsonString: String) {
        val json = GsonBuilder()
        val msg = json.create().fromJson(
            jsonString, Map::class.java
        )

        val messageType = msg["messageType"] as? String
        val type = WebMessageType.fromValue(messageType)
        if (type == null) {
            ErrorLogger.w(
                "Unknown message type: $messageType"
            )
        } else if (type.ordinal == 3) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                val cartBadgeRepo = viewModel.cartBadgeRepository
                cartBadgeRepo.dispatchCartBadgeUpdateEvent()
            }
        }
    }
}
