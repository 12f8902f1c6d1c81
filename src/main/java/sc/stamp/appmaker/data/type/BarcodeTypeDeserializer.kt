/*
 * Gson hook that turns a JSON string into a BarcodeType through BarcodeType.from.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BarcodeTypeDeserializer : JsonDeserializer<BarcodeType> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): BarcodeType {
        // asString throws for a JSON object or array, while an unrecognised string quietly yields
        // CODE128.
        return BarcodeType.from(json.asString)
    }
}
