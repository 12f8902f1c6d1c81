/*
 * Writes a Gender as its numeric code, the same form GenderDeserializer reads, so values
 * round-trip.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GenderSerializer : JsonSerializer<Gender> {

    override fun serialize(
        gender: Gender?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null gender is written as the code of OTHER, which is 2, rather than as JSON null.
        return JsonPrimitive((gender ?: Gender.OTHER).value)
    }
}
