/*
 * Converts a carousel's indicator position string to an IndicatorPosition, using NONE whenever the
 * lookup finds no match.
 */
package sc.stamp.appmaker.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import sc.stamp.appmaker.data.screen.layout.CarouselLayout
import java.lang.reflect.Type

class IndicatorPositionDeserializer :
    JsonDeserializer<CarouselLayout.Attributes.IndicatorPosition?> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): CarouselLayout.Attributes.IndicatorPosition? {
        // The declared return type is nullable, but the elvis operator means the result is never
        // null, so an unknown string yields NONE.
        return (CarouselLayout.Attributes.IndicatorPosition.from(json.asString) ?: CarouselLayout.Attributes.IndicatorPosition.NONE)
    }
}
