/*
 * Gson hook that converts a JSON string into a Direction through Direction.from and returns its
 * result unchanged.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import sc.stamp.appmaker.data.screen.attribute.Direction
import java.lang.reflect.Type

class DirectionDeserializer : JsonDeserializer<Direction> {

    override fun deserialize(
        json: JsonElement,
        typeOf: Type?,
        context: JsonDeserializationContext?
    ): Direction {
        return Direction.from(json.asString)
    }
}
