/*
 * Gson hook that wraps the raw JSON string in a ColorCode without checking its format here, so
 * whatever text the JSON holds is passed on as is.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import sc.stamp.appmaker.data.screen.attribute.ColorCode
import java.lang.reflect.Type

class ColorCodeDeserializer : JsonDeserializer<ColorCode> {

    override fun deserialize(
        json: JsonElement,
        typeOf: Type?,
        context: JsonDeserializationContext?
    ): ColorCode = ColorCode(json.asString)
}
