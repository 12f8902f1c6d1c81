/*
 * Feeds JSON in the API's shape to the app's shared Gson and checks the typed objects it builds.
 * It covers snake_case keys read into camelCase fields, unknown enum names falling back to a
 * default, and numeric codes read into enums and written back. It also covers colour strings
 * turned into Compose colours, and layouts and components picked by their name field, with unknown
 * ones read as null. Each test only parses text with fromJson and asserts on the result, so the
 * tests share nothing but how the Gson instance is obtained.
 */
package sc.stamp.appmaker.data.type

import androidx.compose.ui.graphics.Color
import com.google.gson.reflect.TypeToken
import locator.AppServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.data.TemplateAppMeta
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.ListAndMetaResponse
import sc.stamp.appmaker.data.base.getReferralUrl
import sc.stamp.appmaker.data.screen.Screen
import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.Direction
import sc.stamp.appmaker.data.screen.attribute.Position
import sc.stamp.appmaker.data.screen.component.Banner
import sc.stamp.appmaker.data.screen.component.Card
import sc.stamp.appmaker.data.screen.component.Text
import sc.stamp.appmaker.data.screen.layout.CarouselLayout
import sc.stamp.appmaker.data.screen.layout.SpacerLayout
import sc.stamp.appmaker.data.screen.layout.VerticalGridLayout
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The shared Gson on JSON as the API writes it: snake_case keys, enums, colours, layouts and
 * components chosen by name.
 */
@RunWith(RobolectricTestRunner::class)
class DeserializerTest {

    /**
     * Taken from the app's service locator rather than built here, so the tests run the same
     * adapters the app registers. JUnit creates a fresh test instance for each test, so this is
     * read anew each time.
     */
    private val gson = AppServiceLocator.getInstance().gson()

    @Test
    fun appItemsAndMetaAreReadFromSnakeCase() {
        // The third item's type "home_11" is not matched by name; the assertion below shows it is
        // read as WEB. The navibar holds one item of a known type and one of type "x".
        val json = """
            {"data": [
              {"id": "1", "attributes": {"name": "ホーム", "icon_url": "https://a/1.png", "type": "home_3"}, "link": ""},
              {"id": "2", "attributes": {"name": "友達紹介", "icon_url": "https://a/2.png", "type": "referral"}, "link": "https://a/ref"},
              {"id": "3", "attributes": {"name": "新機能", "icon_url": "https://a/3.png", "type": "home_11"}, "link": "https://a/new"}
            ],
             "meta": {"shop_card_id": "42", "icon": "https://a/logo.png", "needs_load_physical_card": true,
                      "needs_input_promo_code": false,
                      "shopify": {"shop_domain": "s.example", "is_multipass_available": true, "enable_point_discount": false},
                      "navibar": {"title": {"type": "logo"}, "items": [{"type": "qr", "icon": "https://a/qr.png"}, {"type": "x"}]}}}
        """
        // An anonymous TypeToken subclass keeps the generic arguments that a class literal would
        // erase, so Gson builds AppItem and TemplateAppMeta objects instead of plain maps.
        val type = object : TypeToken<ListAndMetaResponse<AppItem, TemplateAppMeta>>() {}.type
        val response: ListAndMetaResponse<AppItem, TemplateAppMeta> = gson.fromJson(json, type)

        // Only "home_3" and "referral" match their constants. An unmatched name becomes WEB
        // instead of failing the whole list.
        assertEquals(listOf(AppItemType.HOME_3, AppItemType.REFERRAL, AppItemType.WEB), response.data.map { it.attributes.type })
        assertEquals("https://a/1.png", response.data[0].attributes.iconUrl)
        // Returns the link of the referral item, not the first item's empty link or the third
        // item's link.
        assertEquals("https://a/ref", response.getReferralUrl())
        assertEquals("42", response.meta.shopCardId)
        assertTrue(response.meta.needsLoadPhysicalCard)
        // The !! makes a missing shopify object fail the test with a NullPointerException instead
        // of an assertion message.
        assertTrue(response.meta.shopify!!.isMultipassAvailable)
        assertEquals(NavigationTitle.Type.Logo, response.meta.navibar!!.title!!.type)
        val items = response.meta.navibar!!.items!!.map { it.toUniversalNavigationItem() }
        // The item typed "x" converts to Unknown instead of throwing, and the order follows the
        // JSON array.
        assertEquals("QR then unknown", listOf("QR", "Unknown"), items.map { it.type.name })
    }

    @Test
    fun userGenderAndDatesFollowTheirFormats() {
        // Gender arrives as an integer and birthday as a date-only string. The Date is checked
        // through a UTC formatter below.
        val user = gson.fromJson(
            """{"identifier": "A1", "first_name": "花子", "birthday": "1990-01-31", "gender": 1}""",
            User::class.java
        )
        assertEquals("花子", user.firstName)
        assertEquals(Gender.FEMALE, user.gender)
        // A fixed Locale and UTC make the check independent of the machine's settings. It passes
        // only if the parsed Date falls on the same UTC calendar day as the JSON text.
        val utc = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        assertEquals("1990-01-31", utc.format(user.birthday!!))
        // A number with no matching gender, here 7, is read as OTHER rather than null or an error.
        assertEquals(Gender.OTHER, gson.fromJson("7", Gender::class.java))
        // Writing OTHER gives 2, so a 7 read and written again comes back as 2, not 7.
        assertEquals("""{"gender":2}""", gson.toJson(mapOf("gender" to Gender.OTHER)))
    }

    @Test
    fun errorCodesMapByTheirNumbers() {
        // The code arrives as a string and is matched by its number. This assertion shows "4102"
        // is the one isFarLocation reports.
        val error = gson.fromJson("""{"title": "t", "status": 422, "code": "4102"}""", ErrorData::class.java)
        assertTrue(error.isFarLocation())
        // An unmatched code such as "9999" leaves code null instead of failing the parse, so
        // readers of code must allow for null.
        assertNull(gson.fromJson("""{"code": "9999"}""", ErrorData::class.java).code)
    }

    @Test
    fun colourCodesReadInCssOrder() {
        // Six hex digits are RRGGBB, with alpha taken as FF.
        assertEquals(Color(0xFFFF0000), ColorCode("#FF0000").toColor())
        // Three digits double each digit, so #123 becomes 112233 with alpha FF.
        assertEquals(Color(0xFF112233), ColorCode("#123").toColor())
        // Eight digits put alpha last, as CSS does. #FF000080 is red with alpha 0x80, which
        // Compose's Color(Long) takes first, as 0x80FF0000.
        assertEquals(Color(0x80FF0000), ColorCode("#FF000080").toColor())
        // Text that is not a hex code gives Transparent instead of throwing; a colour name such as
        // red is not read.
        assertEquals(Color.Transparent, ColorCode("red").toColor())
        // A JSON string becomes a ColorCode equal to one built from the same text, lower case
        // kept.
        assertEquals(ColorCode("#abc"), gson.fromJson("\"#abc\"", ColorCode::class.java))
    }

    @Test
    fun layoutsAndComponentsAreChosenByName() {
        // The five sections cover an unknown enum value with a component of unknown name, names in
        // mixed case, a spacer, an unknown layout name and a layout with no name.
        val json = """
            {"sections": [
              {"layout": {"name": "Carousel", "attributes": {"interval": 3000, "item_gap": 8,
                          "indicator_position": "somewhere", "padding": {"top": 4, "right": 0, "bottom": 4, "left": 0}}},
               "components": [
                 {"name": "banner", "attributes": {"image": {"size": {"width": 320}, "corner_radius": 8}},
                  "contents": [{"image_url": "https://a/b.png", "destination": {"title": "店舗", "uri": "https://a/shops"}}]},
                 {"name": "video", "contents": []}]},
              {"layout": {"name": "vertical_grid", "attributes": {"column_count": 2, "background_color": "#FFFFFF"}},
               "components": [
                 {"name": "CARD", "attributes": {"card_container": {"direction": "column_reverse", "gap": 4},
                                                "image_container": {"position": "middle"}},
                  "contents": []},
                 {"name": "text", "attributes": {"text_container": {"corner_radius": 12}}, "contents": []}]},
              {"layout": {"name": "spacer", "attributes": {"height": 24}}, "components": []},
              {"layout": {"name": "grid"}, "components": []},
              {"layout": {}, "components": []}
            ]}
        """
        val screen = gson.fromJson(json, Screen::class.java)
        val sections = screen.sections

        val carousel = sections[0].layout as CarouselLayout
        // interval comes back as a Long. item_gap comes back wrapped, with 8 as its Float value.
        assertEquals(3000L, carousel.attributes.interval)
        assertEquals(8f, carousel.attributes.itemGap.value)
        // "somewhere" matches no indicator position, so it falls back to NONE.
        assertEquals(CarouselLayout.Attributes.IndicatorPosition.NONE, carousel.attributes.indicatorPosition)
        val banner = sections[0].components[0] as Banner
        assertEquals("https://a/shops", banner.contents.single().destination.uri)
        assertEquals(8f, banner.attributes.image.cornerRadius)
        // The "video" component leaves a null entry instead of being dropped, so components keep
        // their JSON positions and code using the list must skip nulls.
        assertNull("an unknown component is null", sections[0].components[1])

        // Names match regardless of case: "vertical_grid" and "CARD" are accepted just as
        // "Carousel" and "banner" are.
        val grid = sections[1].layout as VerticalGridLayout
        assertEquals(2, grid.attributes.columnCount)
        assertEquals(Color.White, grid.attributes.backgroundColor!!.toColor())
        val card = sections[1].components[0] as Card
        assertEquals(Direction.COLUMN_REVERSE, card.attributes.cardContainer.direction)
        // "middle" is read as Position.CENTER, so the JSON value need not equal the constant's
        // name.
        assertEquals(Position.CENTER, card.attributes.imageContainer.position)
        assertEquals(12f, (sections[1].components[1] as Text).attributes.textContainer.cornerRadius.value)

        assertEquals(24f, (sections[2].layout as SpacerLayout).attributes.height)
        // Both an unknown name and a missing name give a null layout, and the rest of the screen
        // still parses.
        assertNull("an unknown layout is null", sections[3].layout)
        assertNull("a layout without a name is null", sections[4].layout)
    }
}
