/*
 * Gson hook that reads a JSON string and resolves it through AppItemType.from, so unknown codes
 * become WEB instead of failing the parse.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AppItemTypeDeserializer : JsonDeserializer<AppItemType> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?) =
        AppItemType.from(json.asString)
}
