/*
 * Lets Gson turn a JSON error code string into an ErrorCode through fromCode, so codes with no
 * matching entry become null.
 */
package sc.stamp.appmaker.data

import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class ErrorCodeDeserializer: JsonDeserializer<ErrorData.ErrorCode> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext?): ErrorData.ErrorCode? {
        return ErrorData.ErrorCode.fromCode(json?.asString)
    }
}
