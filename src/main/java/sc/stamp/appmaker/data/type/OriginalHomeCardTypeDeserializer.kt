/*
 * Gson hook that turns a JSON string into an OriginalHomeCardType through
 * OriginalHomeCardType.from.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OriginalHomeCardTypeDeserializer : JsonDeserializer<OriginalHomeCardType> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): OriginalHomeCardType {
        // A case mismatch such as "Barcode" also falls back to STAMP, because the match is exact.
        return OriginalHomeCardType.from(json.asString)
    }
}
