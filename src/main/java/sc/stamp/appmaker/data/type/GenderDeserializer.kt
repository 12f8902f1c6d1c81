/*
 * Gson hook that reads a gender code with asInt, which also parses numeric strings such as "1".
 * Unmatched codes become OTHER.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GenderDeserializer : JsonDeserializer<Gender> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): Gender = Gender.from(json.asInt)
}
