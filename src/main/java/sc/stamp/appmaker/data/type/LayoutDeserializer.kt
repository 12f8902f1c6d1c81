/*
 * Chooses the concrete layout class for a JSON object from its case-insensitive name field and
 * lets the app-wide Gson build it. The five names are divider, spacer, vertical_grid,
 * horizontal_grid and carousel. Any other name, or a missing one, logs a warning and returns null,
 * so a screen can skip a layout it does not know instead of failing the whole parse.
 */
package sc.stamp.appmaker.data.type

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import locator.AppServiceLocator
import sc.stamp.appmaker.data.screen.layout.CarouselLayout
import sc.stamp.appmaker.data.screen.layout.DividerLayout
import sc.stamp.appmaker.data.screen.layout.HorizontalGridLayout
import sc.stamp.appmaker.data.screen.layout.Layout
import sc.stamp.appmaker.data.screen.layout.SpacerLayout
import sc.stamp.appmaker.data.screen.layout.VerticalGridLayout
import java.lang.reflect.Type
import java.util.Locale

class LayoutDeserializer : JsonDeserializer<Layout> {

    override fun deserialize(
        json: JsonElement?,
        typeOf: Type?,
        context: JsonDeserializationContext?
    ): Layout? {
        // Looked up from the service locator on each call, so the locator must be initialised
        // before layouts are parsed.
        val tokenProvider = AppServiceLocator.getInstance().gson()
        // Lowercasing with Locale.ROOT makes "Carousel" match "carousel" on every device. A
        // non-object json throws from asJsonObject, and a missing name leaves name null, which
        // falls into the else branch.
        val name = json?.asJsonObject?.get("name")?.asString?.lowercase(Locale.ROOT)
        return when (name) {
            "divider" -> tokenProvider.fromJson(json, DividerLayout::class.java)
            "spacer" -> tokenProvider.fromJson(json, SpacerLayout::class.java)
            "vertical_grid" -> tokenProvider.fromJson(json, VerticalGridLayout::class.java)
            "horizontal_grid" -> tokenProvider.fromJson(json, HorizontalGridLayout::class.java)
            "carousel" -> tokenProvider.fromJson(json, CarouselLayout::class.java)
            else -> {
                // The exception object is only passed to the log for its message and stack trace
                // and is never thrown, so the caller receives null.
                Log.w("LayoutDeserializer", JsonParseException("Unknown layout name: ${name.toString()}"))
                null
            }
        }
    }
}
