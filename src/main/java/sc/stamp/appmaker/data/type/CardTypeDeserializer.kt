/*
 * Gson hook that turns a JSON string into a CardType through CardType.from.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CardTypeDeserializer : JsonDeserializer<CardType> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): CardType {
        // Any string other than "stamp" or "point" yields STAMP, and the match is case-sensitive.
        return CardType.from(json.asString)
    }
}
