/*
 * Chooses the concrete screen component class for a JSON object from its name field, then lets the
 * app-wide Gson from the service locator fill in that class. Names match regardless of case. An
 * unknown or missing name is logged as a warning and yields null instead of an exception.
 */
package sc.stamp.appmaker.data.type

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import locator.AppServiceLocator
import sc.stamp.appmaker.data.screen.component.Banner
import sc.stamp.appmaker.data.screen.component.Card
import sc.stamp.appmaker.data.screen.component.Component
import sc.stamp.appmaker.data.screen.component.ListItem
import sc.stamp.appmaker.data.screen.component.SearchBar
import sc.stamp.appmaker.data.screen.component.Text
import java.lang.reflect.Type
import java.util.Locale

class ComponentDeserializer : JsonDeserializer<Component> {

    override fun deserialize(
        json: JsonElement?,
        typeOf: Type?,
        context: JsonDeserializationContext?
    ): Component? {
        // Fetched from the service locator on every call, so the locator must be ready before any
        // component JSON is parsed.
        val tokenProvider = AppServiceLocator.getInstance().gson()
        // Locale.ROOT keeps the lowercasing the same on every device, so "Banner" and "BANNER"
        // both match "banner". A null json or an absent name leaves name null, and asJsonObject
        // throws if json is not an object.
        val name = json?.asJsonObject?.get("name")?.asString?.lowercase(Locale.ROOT)
        return when (name) {
            "banner" -> tokenProvider.fromJson(json, Banner::class.java)
            "list_item" -> tokenProvider.fromJson(json, ListItem::class.java)
            "search_bar" -> tokenProvider.fromJson(json, SearchBar::class.java)
            "card" -> tokenProvider.fromJson(json, Card::class.java)
            "text" -> tokenProvider.fromJson(json, Text::class.java)
            else -> {
                // The exception is only logged, never thrown, so callers get a null Component and
                // must tolerate it. When the field was absent, the message reads "null".
                Log.w("ComponentDeserializer", JsonParseException("Unknown component name: ${name.toString()}"))
                null
            }
        }
    }
}
