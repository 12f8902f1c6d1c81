/*
 * Provides one process-wide Gson for the API's JSON. Field names map to snake_case keys, dates use
 * an ISO 8601 pattern with a zone offset, and enums, components, layouts and error codes go
 * through custom adapters. The locator and its Gson are each created on first use and then reused,
 * and callers reach the Gson through getInstance().gson().
 */
package locator

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import sc.stamp.appmaker.data.ErrorCodeDeserializer
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.Direction
import sc.stamp.appmaker.data.screen.attribute.Position
import sc.stamp.appmaker.data.screen.component.Component
import sc.stamp.appmaker.data.screen.layout.CarouselLayout
import sc.stamp.appmaker.data.screen.layout.Layout
import sc.stamp.appmaker.data.type.AppItemType
import sc.stamp.appmaker.data.type.AppItemTypeDeserializer
import sc.stamp.appmaker.data.type.BarcodeType
import sc.stamp.appmaker.data.type.BarcodeTypeDeserializer
import sc.stamp.appmaker.data.type.CardType
import sc.stamp.appmaker.data.type.CardTypeDeserializer
import sc.stamp.appmaker.data.type.ColorCodeDeserializer
import sc.stamp.appmaker.data.type.ComponentDeserializer
import sc.stamp.appmaker.data.type.DirectionDeserializer
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.data.type.GenderDeserializer
import sc.stamp.appmaker.data.type.GenderSerializer
import sc.stamp.appmaker.data.type.IndicatorPositionDeserializer
import sc.stamp.appmaker.data.type.LayoutDeserializer
import sc.stamp.appmaker.data.type.OriginalHomeCardType
import sc.stamp.appmaker.data.type.OriginalHomeCardTypeDeserializer
import sc.stamp.appmaker.data.type.PositionDeserializer

/**
 * Holds the one Gson that reads and writes the API's JSON: snake_case keys, ISO 8601 dates and every
 * type adapter of data/type. The component and layout deserializers decode their subclasses with it.
 */
class AppServiceLocator private constructor() {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * Gson.
     */
    private val gson: Gson by lazy {
        // registerTypeAdapter matches the exact declared type, so only fields typed as Component,
        // Layout and so on pass through these adapters, not fields typed as a subclass. Gender is
        // registered twice, once with a deserializer for reading and once with a serializer for
        // writing. The pattern's XXX writes the offset with a colon, such as +09:00.
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            // Written as ISO 8601; reading also takes dates without a time, such as "1990-01-31".
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .registerTypeAdapter(AppItemType::class.java, AppItemTypeDeserializer())
            .registerTypeAdapter(BarcodeType::class.java, BarcodeTypeDeserializer())
            .registerTypeAdapter(CardType::class.java, CardTypeDeserializer())
            .registerTypeAdapter(ColorCode::class.java, ColorCodeDeserializer())
            .registerTypeAdapter(Component::class.java, ComponentDeserializer())
            .registerTypeAdapter(Direction::class.java, DirectionDeserializer())
            .registerTypeAdapter(Gender::class.java, GenderDeserializer())
            .registerTypeAdapter(Gender::class.java, GenderSerializer())
            .registerTypeAdapter(CarouselLayout.Attributes.IndicatorPosition::class.java, IndicatorPositionDeserializer())
            .registerTypeAdapter(Layout::class.java, LayoutDeserializer())
            .registerTypeAdapter(OriginalHomeCardType::class.java, OriginalHomeCardTypeDeserializer())
            .registerTypeAdapter(Position::class.java, PositionDeserializer())
            .registerTypeAdapter(ErrorData.ErrorCode::class.java, ErrorCodeDeserializer())
            .create()
    }

    /**
     * Returns the same Gson instance on every call.
     */
    fun gson(): Gson = gson

    companion object {
        /**
         * The only locator, built on the first getInstance call; the private constructor stops any
         * other instance from being made.
         */
        private val locator by lazy { AppServiceLocator() }

        @JvmStatic
        fun getInstance(): AppServiceLocator = locator
    }
}
