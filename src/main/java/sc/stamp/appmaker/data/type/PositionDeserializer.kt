/*
 * Gson hook that converts a JSON string into a Position and defaults to CENTER when Position.from
 * finds no match.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import sc.stamp.appmaker.data.screen.attribute.Position
import java.lang.reflect.Type

class PositionDeserializer : JsonDeserializer<Position> {

    override fun deserialize(
        json: JsonElement,
        typeOf: Type?,
        context: JsonDeserializationContext?
    ): Position {
        // The elvis operator guarantees a non-null result, so an unrecognised value such as
        // "middle" becomes CENTER.
        return Position.from(json.asString) ?: Position.CENTER
    }
}
