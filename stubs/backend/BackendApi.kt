/*
 * Answers the app's API calls from in-memory JSON read out of the seed when the object is built.
 * dispatch picks the first route whose method and path segments match, with a `{name}` segment
 * matching any value and becoming a param. It looks up the bearer token in sessions and refuses a
 * session route without a signed-in member with a 401; otherwise it runs the handler and wraps its
 * JsonElement in a 200 Reply, while handlers report failure by throwing ApiError. Sign-up and
 * sign-in, and the Shopify and LINE routes when they find or make a member, go through session(),
 * which maps a random token to the member's JsonObject, so later calls read and change that same
 * object in place. Each member holds a deep copy of the seed's coupons, and points are summed from
 * the member's point transactions whenever the home, the card or a check-in needs them. List
 * routes pass through page(), which slices by `page` (from 1) and `per` and sets has_next.
 */
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * STAND-IN (part of the backend stand-in, see [BackendServer]): the API's routes and the in-memory
 * state behind them, seeded from seed.json. Paths are relative to `api/app/v2/`. Members and their
 * own data (coupons, point transactions, orders, check-ins, linked EC accounts) are kept as JSON
 * objects; a session is a bearer token handed out by sign-up or sign-in.
 */
internal class BackendApi(seed: JsonObject, private val baseUrl: String) {

    private val app = seed.obj("mini_app")!!
    private val appId = app.str("id")!!
    private val meta = app.obj("meta")!!
    val shopCardId = meta.str("shop_card_id")
    private val home = seed.obj("original_home")!!
    private val shops = seed.list("shops").objects()
    private val coupons = seed.list("coupons")
    private val card = seed.obj("point_card")!!
    private val spots = seed.list("checkin_spots").objects()
    private val messages = seed.list("messages").objects()
    private val screens = seed.obj("screens")!!
    private val promotion = seed.obj("promotion")!!
    private val scripts = seed.obj("scripts")!!
    private val pages = seed.obj("pages")!!
    private val users = seed.list("users").objects().onEach { it.add("coupons", coupons.deepCopy()) }.toMutableList()
    private val sessions = mutableMapOf<String, JsonObject>()
    private val passwordResets = mutableListOf<String>()

    private class Route(val method: String, pattern: String, val session: Boolean, val handle: (Call) -> JsonElement) {
        val segments = pattern.split("/")
    }

    private val routes = listOf(
        Route("GET", "tmpl/app_items", false) { checkApp(it.field("mini_app_id")); json("data" to app.list("app_items"), "meta" to meta) },
        Route("GET", "tmpl/original_home", false) { originalHome(it) },
        Route("GET", "application_version_requirements", false) { versionRequirement(it) },
        Route("GET", "ec_users", true) { call -> listResponse(call.user!!.list("ec_users").objects().map { data(it.str("ec_identifier"), it) }, false) },
        Route("POST", "device_tokens", true) { call -> call.user!!.list("device_tokens").add(required(call.field("token"), "token")); json() },
        Route("POST", "tmpl/checkins", true) { checkin(it) },
        Route("GET", "tmpl/card", true) { checkApp(it.field("mini_app_id")); json("data" to cardData(it.user!!)) },
        Route("POST", "tmpl/card/physical_card", true) { loadPhysicalCard(it) },
        Route("POST", "users", false) { createUser(it) },
        Route("POST", "tmpl/users", false) { createUser(it) },
        Route("POST", "tmpl/users/sign_in", false) { signIn(it) },
        Route("GET", "user", true) { json("data" to userData(it.user!!)) },
        Route("PATCH", "user", true) { updateUser(it) },
        Route("GET", "tmpl/unread_messages", true) { unreadMessages(it) },
        Route("POST", "users/password", false) { resetPassword(it) },
        Route("POST", "tmpl/promotion_codes", true) { call ->
            checkApp(call.field("mini_app_id"))
            applyPromoCode(call.user!!, required(call.field("promo_code"), "promo_code"))
            json()
        },
        Route("DELETE", "tmpl/user", true) { call ->
            checkApp(call.field("mini_app_id"))
            users.remove(call.user)
            sessions.values.removeAll { it === call.user }
            json()
        },
        Route("GET", "tmpl/user_promotion", true) { userPromotion(it) },
        Route("GET", "user_coupons", true) { userCoupons(it) },
        Route("GET", "user_coupons/{id}", true) { json("data" to couponData(coupon(it))) },
        Route("POST", "user_coupons/{id}/consume", true) { consumeCoupon(it) },
        Route("POST", "user_coupons/{id}/confirm", true) { call ->
            json("data" to couponData(coupon(call).apply { addProperty("is_unread", false) }))
        },
        Route("POST", "shopify/users", false) { shopifyUser(it) },
        Route("POST", "shopify/multipass_tokens", true) { json("token" to "mp-${UUID.randomUUID()}") },
        Route("GET", "shopify/migration_token", true) { call ->
            val user = call.user!!
            val token = user.str("migration_token") ?: UUID.randomUUID().toString().also { user.addProperty("migration_token", it) }
            json("selector" to "#stamps-migration-token", "token" to token)
        },
        Route("POST", "social_plus/authentication", false) { socialPlusSignIn(it) },
        Route("POST", "social_plus/sns_integrations", true) { socialPlusLink(it) },
        Route("POST", "social_plus/users", false) { socialPlusUser(it) },
        Route("POST", "stores_ec/users", false) { storesEc(createUser(it)) },
        Route("POST", "stores_ec/users/sign_in", false) { storesEc(signIn(it)) },
        Route("POST", "stores_ec/multipass_tokens", true) { call ->
            required(call.field("return_to"), "return_to")
            json("token" to "stores-${UUID.randomUUID()}")
        },
        Route("GET", "user_messages", true) { userMessages(it) },
        Route("GET", "tmpl/orders", true) { orders(it) },
        Route("GET", "tmpl/point_transactions", true) { call ->
            checkApp(call.field("mini_app_id"))
            page(transactions(call.user!!).map { data(it.str("identifier"), it) }, call, 20)
        },
        Route("GET", "tmpl/shop_branches", false) { shopBranches(it) },
        Route("GET", "tmpl/shop_cards/{shop_card_id}/screens/{screen_id}", false) { call ->
            screens.obj(call.params.getValue("shop_card_id"))?.obj(call.params.getValue("screen_id"))
                ?: throw ApiError(404, "画面が見つかりません", "この画面は公開されていません。")
        },
        Route("GET", "tmpl/novera/hadashindan_url", true) {
            json("url" to "${baseUrl}pages/hadashindan?member=${it.user!!.str("identifier")}")
        },
    )

    /** Finds the route of [path], checks the session that it needs and runs it. */
    fun dispatch(call: Call, path: String): Reply {
        val parts = path.split("/")
        val route = routes.firstOrNull { route ->
            route.method == call.method && route.segments.size == parts.size &&
                route.segments.zip(parts).all { (s, p) -> s == p || s.startsWith("{") }
        } ?: throw ApiError(404, "見つかりません", "${call.method} /${BackendServer.API_PREFIX}$path")
        call.params = route.segments.zip(parts).filter { it.first.startsWith("{") }.associate { it.first.trim('{', '}') to it.second }
        call.user = call.bearer?.let { sessions[it] }
        if (route.session && call.user == null) throw ApiError(401, "ログインしてください", "セッションが切れました。もう一度ログインしてください。")
        return Reply(200, route.handle(call))
    }

    fun script(name: String): String? = scripts.str(name)

    /** A page's title and text: a message (`messages/<id>`) or one of the seed's pages. */
    fun page(name: String): Pair<String, String>? {
        messages.firstOrNull { "messages/${it.str("id")}" == name }?.let { return it.obj("attributes")!!.str("title")!! to it.str("body").orEmpty() }
        return pages.obj(name)?.let { it.str("title")!! to it.str("body")!! }
    }

    // --- app, home, version ---

    private fun checkApp(miniAppId: String?) {
        if (miniAppId != null && miniAppId != appId) throw ApiError(404, "アプリが見つかりません", "mini_app_id=$miniAppId")
    }

    /** The home's cards and meta; its point card block carries the member's points when signed in. */
    private fun originalHome(call: Call): JsonElement {
        checkApp(call.field("mini_app_id"))
        val user = call.bearer?.let { sessions[it] }
        val homeMeta = home.obj("meta")!!.deepCopy()
        homeMeta.add("prire_lio", json("point" to (user?.let(::points) ?: 0), "code" to user?.str("card_code"), "code_type" to card.str("code_type")))
        return json("data" to home.list("items"), "meta" to homeMeta)
    }

    /** An update is asked for below the recommended version, and forced below the required one. */
    private fun versionRequirement(call: Call): JsonElement {
        if (call.field("os") != null && call.field("os") != "android") throw ApiError(422, "対応していないOSです", "os=${call.field("os")}")
        val version = call.field("version") ?: call.headers.getFirst("X-STAMPS-APP-VERSION") ?: throw ApiError(422, "バージョンがありません", "version")
        val requirement = app.obj("version_requirement")!!
        val forced = compareVersions(version, requirement.str("required_version")!!) < 0
        val asked = forced || compareVersions(version, requirement.str("recommended_version")!!) < 0
        val detail = when {
            forced -> requirement.obj("force_update")!!.deepCopy().apply { addProperty("force", true) }
            asked -> requirement.obj("update")!!.deepCopy().apply { addProperty("force", false) }
            else -> null
        }
        return json("data" to data("android", json("available" to asked, "detail" to detail)))
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
    }

    // --- members and sessions ---

    private fun userData(user: JsonObject) = data(user.str("identifier"), json(*PROFILE.map { it to user.get(it) }.toTypedArray()))

    /** A new session for [user]: `{data: user, meta: token}`. */
    private fun session(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return json("data" to userData(user), "meta" to json("token" to token, "is_user_found" to true, "is_social_plus_user_found" to false))
    }

    private fun findByEmail(email: String?) = users.firstOrNull { email != null && it.str("email").equals(email, ignoreCase = true) }

    private fun newUser(email: String?): JsonObject {
        if (findByEmail(email) != null) throw ApiError(409, "登録済みのメールアドレスです", "このメールアドレスはすでに登録されています。ログインしてください。")
        val identifier = ((users.mapNotNull { it.str("identifier")?.toLongOrNull() }.maxOrNull() ?: 1000000) + 1).toString()
        return json(
            "identifier" to identifier, "email" to email, "card_code" to "99" + identifier.padStart(11, '0'),
            "promo_code" to "INV$identifier", "coupons" to coupons.deepCopy(),
        ).also { users += it }
    }

    /**
     * Sign-up with an email and a password (also the STORES form), or with neither (registered later): the member is
     * stored and signed in.
     */
    private fun createUser(call: Call): JsonObject {
        val body = call.json ?: throw ApiError(422, "入力がありません", "JSON body")
        val form = body.obj("data") ?: throw ApiError(422, "入力がありません", "data")
        val later = form.str("email") == null && form.str("password") == null
        val email = if (later) null else required(form.str("email"), "email")
        val password = if (later) null else required(form.str("password"), "password")
        if (email != null && !EMAIL.matches(email)) throw ApiError(422, "メールアドレスが正しくありません", email)
        if (password != null && password.length < 6) throw ApiError(422, "パスワードが短すぎます", "パスワードは6文字以上で入力してください。")
        val promoCode = body.str("promo_code")?.takeIf { it.isNotEmpty() }
        promoCode?.let { referrer(it, null) }
        val user = newUser(email)
        user.addProperty("password", password)
        user.addProperty("device_uuid", body.str("device_uuid"))
        for (key in listOf("first_name", "last_name", "birthday", "gender")) form.get(key)?.let { user.add(key, it) }
        promoCode?.let { applyPromoCode(user, it) }
        return session(user)
    }

    /** Sign-in: the registered email, then its password. */
    private fun signIn(call: Call): JsonObject {
        val form = call.json?.obj("data") ?: throw ApiError(422, "入力がありません", "data")
        val user = findByEmail(required(form.str("email"), "email"))
            ?: throw ApiError(404, "会員が見つかりません", "このメールアドレスの会員は登録されていません。")
        if (user.str("password") == null || user.str("password") != form.str("password")) {
            throw ApiError(401, "ログインできませんでした", "メールアドレスまたはパスワードが違います。")
        }
        call.json?.str("promo_code")?.takeIf { it.isNotEmpty() }?.let { applyPromoCode(user, it) }
        return session(user)
    }

    /** The STORES sign-up and sign-in also hand out the shop's session id. */
    private fun storesEc(response: JsonObject) = response.apply {
        val expires = OffsetDateTime.now(TOKYO).plusDays(30)
        obj("meta")!!.add("stores_ec_shop_sid", json("value" to UUID.randomUUID().toString(), "expires_at" to format(expires)))
    }

    /** Keeps each profile value that the body gives; an email that another member has is refused. */
    private fun updateUser(call: Call): JsonObject {
        val user = call.user!!
        val form = call.json?.obj("data") ?: throw ApiError(422, "入力がありません", "data")
        form.str("email")?.let { email ->
            if (findByEmail(email).let { it != null && it !== user }) throw ApiError(409, "登録済みのメールアドレスです", "このメールアドレスは他の会員が使っています。")
        }
        for (key in listOf("first_name", "last_name", "email", "nickname", "birthday", "gender", "zip_code", "address", "tel", "password")) {
            form.get(key)?.let { user.add(key, it) }
        }
        return json("data" to userData(user))
    }

    private fun resetPassword(call: Call): JsonObject {
        val email = required(call.field("email"), "email")
        findByEmail(email) ?: throw ApiError(404, "会員が見つかりません", "このメールアドレスの会員は登録されていません。")
        passwordResets += email
        return json("title" to "メールを送信しました", "detail" to "$email 宛にパスワード再設定のご案内をお送りしました。")
    }

    // --- referral ---

    /** The member whose referral code is [code]; [user] may not use their own. */
    private fun referrer(code: String, user: JsonObject?): JsonObject {
        val referrer = users.firstOrNull { it.str("promo_code").equals(code, ignoreCase = true) }
            ?: throw ApiError(404, "招待コードが見つかりません", "招待コードをお確かめください。")
        if (referrer === user) throw ApiError(422, "ご自身の招待コードです", "ご自身の招待コードは入力できません。")
        return referrer
    }

    private fun applyPromoCode(user: JsonObject, code: String) {
        val referrer = referrer(code, user)
        if (user.str("referred_by") != null) throw ApiError(409, "入力済みです", "招待コードはすでに入力されています。")
        user.addProperty("referred_by", referrer.str("identifier"))
    }

    private fun userPromotion(call: Call): JsonObject {
        val user = call.user!!
        val code = user.str("promo_code")!!
        val promotionMeta = promotion.obj("meta")!!.deepCopy().apply {
            addProperty("invited_count", users.count { it.str("referred_by") == user.str("identifier") })
            addProperty("share_text", promotion.str("share_text")!!.replace("{code}", code))
        }
        return json("data" to data(user.str("identifier"), json("promo_code" to code), "${baseUrl}pages/invite?code=$code"), "meta" to promotionMeta)
    }

    // --- coupons ---

    private fun coupon(call: Call) = call.user!!.list("coupons").objects().firstOrNull { it.str("id") == call.params["id"] }
        ?: throw ApiError(404, "クーポンが見つかりません", "このクーポンはありません。")

    private fun isUsable(coupon: JsonObject) = coupon.str("used_at") == null && coupon.str("revoked_at") == null &&
        coupon.str("expired_at")?.let { OffsetDateTime.parse(it).isAfter(OffsetDateTime.now()) } != false

    /** The coupon as the app reads it: its passcode stays here, only whether one is asked goes out. */
    private fun couponData(coupon: JsonObject) = data(coupon.str("id"), coupon.deepCopy().apply {
        addProperty("need_enter_passcode", remove("passcode")?.isJsonNull == false)
    })

    private fun userCoupons(call: Call): JsonObject {
        val usable = when (val status = call.field("status") ?: "available") {
            "available" -> true
            "used_or_expired" -> false
            else -> throw ApiError(422, "値が正しくありません", "status=$status")
        }
        return page(call.user!!.list("coupons").objects().filter { isUsable(it) == usable }.map(::couponData), call, 20)
    }

    /** Uses a coupon once: the passcode, when it has one, must match. */
    private fun consumeCoupon(call: Call): JsonObject {
        val coupon = coupon(call)
        if (coupon.str("used_at") != null) throw ApiError(409, "使用済みのクーポンです", "このクーポンはすでに使用されています。")
        if (!isUsable(coupon)) throw ApiError(422, "使えないクーポンです", "このクーポンは有効期限が切れているか、取り消されています。")
        val passcode = coupon.str("passcode")
        if (passcode != null && call.json?.str("passcode") != passcode) throw ApiError(422, "パスコードが違います", "正しいパスコードを入力してください。")
        coupon.addProperty("used_at", format(OffsetDateTime.now(TOKYO)))
        coupon.addProperty("is_unread", false)
        return json("data" to couponData(coupon))
    }

    // --- point card, check-in ---

    private fun transactions(user: JsonObject) = user.list("point_transactions").objects().sortedByDescending { OffsetDateTime.parse(it.str("occurred_at")) }

    private fun points(user: JsonObject) = user.list("point_transactions").objects().sumOf { it.get("points").asInt }

    /** The card: the member's code, points summed from the transactions, the rank that they reach. */
    private fun cardData(user: JsonObject): JsonObject {
        val points = points(user)
        val ranks = card.list("ranks").objects().sortedBy { it.get("min_points").asInt }
        val rank = ranks.last { it.get("min_points").asInt <= points }
        val next = ranks.firstOrNull { it.get("min_points").asInt > points }
        val lastEarned = transactions(user).firstOrNull { it.get("points").asInt > 0 }?.str("occurred_at")
        val monthEnd = LocalDate.now(TOKYO).withDayOfMonth(1).plusMonths(1).atStartOfDay(TOKYO).minusSeconds(1).toOffsetDateTime()
        return data(user.str("card_code"), json(
            "image_url" to card.str("image_url"), "code" to user.str("card_code"), "code_type" to card.str("code_type"),
            "point" to points, "point_description" to card.str("point_description"),
            "expires_at" to lastEarned?.let { format(OffsetDateTime.parse(it).plusYears(1)) }, "history_url" to card.str("history_url"),
            "rank" to json(
                "name" to rank.str("name"), "color" to rank.str("color"), "icon_url" to rank.str("icon_url"), "description" to rank.str("description"),
                "rankup_expires_at" to format(monthEnd), "new_rank" to rank.str("name"), "new_next_rank" to next?.str("name"),
                "necessary_points_to_rankup" to next?.let { it.get("min_points").asInt - points }, "requirement_types" to listOf("points"),
            ),
        ))
    }

    /** Registers a scanned physical card's code as the member's card code. */
    private fun loadPhysicalCard(call: Call): JsonObject {
        checkApp(call.field("mini_app_id"))
        val code = required(call.field("code"), "code")
        if (!code.matches(Regex("\\d{8,16}"))) throw ApiError(422, "カード番号が正しくありません", "会員カードのバーコードを読み取ってください。")
        if (users.any { it !== call.user && it.str("card_code") == code }) throw ApiError(409, "登録済みのカードです", "このカードは他の会員に登録されています。")
        call.user!!.addProperty("card_code", code)
        return json("data" to cardData(call.user!!))
    }

    /**
     * A check-in at the spot that the scanned code names (its `<key>=<value>` field): once a day per
     * spot; a spot at a shop also needs the device's location (headers X-STAMPS-LAT/LOG) within its
     * radius. The points are booked as a transaction.
     */
    private fun checkin(call: Call): JsonObject {
        checkApp(call.field("mini_app_id"))
        val user = call.user!!
        val pair = call.form.filterKeys { it != "mini_app_id" && it != "checkin_type" }.entries.firstOrNull()
            ?: throw ApiError(422, "コードがありません", "チェックインのコードがありません。")
        val spot = spots.firstOrNull { it.str("key") == pair.key.lowercase() && it.str("value") == pair.value.lowercase() }
            ?: throw ApiError(404, "チェックインできません", "このコードは使えません。")
        val shop = spot.str("shop_id")?.let { id -> shops.first { it.str("id") == id }.obj("attributes")!! }
        if (shop != null) {
            val lat = call.headers.getFirst("X-STAMPS-LAT")?.toDoubleOrNull() ?: 0.0
            val log = call.headers.getFirst("X-STAMPS-LOG")?.toDoubleOrNull() ?: 0.0
            if (call.headers.getFirst("X-STAMPS-CONFIG-LOCATION") == "off" || (lat == 0.0 && log == 0.0)) {
                throw ApiError(422, "位置情報がありません", "位置情報をオンにして、もう一度お試しください。", "4101")
            }
            if (distanceKm(lat, log, shop) * 1000 > spot.get("radius_m").asDouble) {
                throw ApiError(422, "店舗から離れています", "${shop.str("name")}の近くでもう一度お試しください。", "4102")
            }
        }
        val today = LocalDate.now(TOKYO).toString()
        val spotId = "${spot.str("key")}/${spot.str("value")}"
        if (user.list("checkins").objects().any { it.str("spot") == spotId && it.str("at")!!.startsWith(today) }) {
            throw ApiError(409, "チェックイン済みです", "本日はすでにチェックインしています。")
        }
        val now = format(OffsetDateTime.now(TOKYO))
        user.list("checkins").add(json("spot" to spotId, "at" to now))
        val earned = spot.get("points").asInt
        user.list("point_transactions").add(json(
            "identifier" to "c${user.list("checkins").size()}-${user.str("identifier")}",
            "description" to "${shop?.str("name") ?: spot.str("title")} でチェックイン", "occurred_at" to now, "points" to earned,
        ))
        return json(
            "title" to spot.str("title"),
            "detail" to "${spot.str("detail")}\n${earned}ポイントを獲得しました（合計${points(user)}ポイント）",
            "url" to card.str("history_url"),
        )
    }

    // --- lists ---

    /** The messages page by page (20 a page unless `per`); those sent out count as read. */
    private fun userMessages(call: Call): JsonObject {
        checkApp(call.field("mini_app_id"))
        val response = page(messages.map { data(it.str("id"), it.obj("attributes")!!, "${baseUrl}pages/messages/${it.str("id")}") }, call, 20)
        val read = call.user!!.list("read_message_ids")
        response.list("data").objects().map { it.get("id") }.filter { it !in read }.forEach(read::add)
        return response
    }

    private fun unreadMessages(call: Call): JsonObject {
        checkApp(call.field("mini_app_id"))
        val read = call.user!!.list("read_message_ids")
        return json("data" to data("unread_messages", json("count" to messages.count { it.get("id") !in read })))
    }

    /** Orders, newest first (10 a page unless `per`), with their totals and points worked out. */
    private fun orders(call: Call): JsonObject {
        checkApp(call.field("mini_app_id"))
        val orders = call.user!!.list("orders").objects().sortedByDescending { OffsetDateTime.parse(it.str("ordered_at")) }.map { order ->
            val total = order.list("order_items").objects().sumOf { it.get("price_with_tax").asInt * it.get("quantity").asInt }
            data(order.str("identifier"), order.deepCopy().apply {
                addProperty("total_price", total)
                addProperty("points_acquired", (total * card.get("points_per_yen").asDouble).toInt())
            })
        }
        return page(orders, call, 10)
    }

    /**
     * Shops with their distance from `lat`/`log` when the request gives a location, nearest first;
     * `from=map` gives them all at once, `from=list` page by page.
     */
    private fun shopBranches(call: Call): JsonObject {
        checkApp(call.field("mini_app_id"))
        val lat = call.double("lat")
        val log = call.double("log")
        val located = lat != null && log != null && !(lat == 0.0 && log == 0.0)
        val list = shops.map { shop ->
            val attributes = shop.obj("attributes")!!.deepCopy()
            if (located) attributes.addProperty("distance", distanceKm(lat!!, log!!, attributes))
            data(shop.str("id"), attributes, shop.str("link").orEmpty())
        }.let { list -> if (located) list.sortedBy { it.obj("attributes")!!.get("distance").asDouble } else list }
        return when (val from = call.field("from") ?: "list") {
            "map" -> listResponse(list, false)
            "list" -> page(list, call, 20)
            else -> throw ApiError(422, "値が正しくありません", "from=$from")
        }
    }

    // --- helpers ---

    private fun shopifyDomains() = meta.obj("shopify")?.let { listOfNotNull(it.str("shop_domain"), it.str("custom_domain")) }.orEmpty()

    /** A Shopify customer's member: the one that the migration token names, the one linked before, or a new one. */
    private fun shopifyUser(call: Call): JsonObject {
        val body = call.json ?: throw ApiError(422, "入力がありません", "JSON body")
        val domain = body.str("shopify_shop_domain")
        if (domain != null && domain !in shopifyDomains()) throw ApiError(422, "ショップが違います", domain)
        val customer = required(body.str("customer_id"), "customer_id")
        required(body.str("digest"), "digest")
        val user = body.str("migration_token")?.let { token -> users.firstOrNull { it.str("migration_token") == token } }
            ?: users.firstOrNull { it.str("shopify_customer_id") == customer }
            ?: newUser(null)
        user.addProperty("shopify_customer_id", customer)
        user.remove("migration_token")
        val ecUsers = user.list("ec_users")
        if (ecUsers.objects().none { it.obj("external_site")?.str("site_type") == "shopify" }) {
            ecUsers.add(json("email" to user.str("email"), "ec_identifier" to "shopify-$customer",
                "external_site" to json("site_type" to "shopify", "name" to "オンラインストア", "url" to "https://${shopifyDomains().first()}")))
        }
        return session(user)
    }

    /** The LINE account is known by the access token that the LINE sign-in handed back. */
    private fun socialPlusId(call: Call): String {
        val body = call.json ?: throw ApiError(422, "入力がありません", "JSON body")
        if (body.str("provider") != "line") throw ApiError(422, "対応していないログインです", "provider=${body.str("provider")}")
        val token = required(body.obj("certificate")?.str("access_token"), "certificate")
        return "line-" + UUID.nameUUIDFromBytes(token.toByteArray()).toString().take(13)
    }

    private fun socialPlusOwner(id: String) = users.firstOrNull { user -> user.list("social_plus_ids").any { it.asString == id } }

    private fun socialPlusSignIn(call: Call): JsonObject {
        val id = socialPlusId(call)
        socialPlusOwner(id)?.let { return session(it) }
        return json("data" to data("", json("identifier" to "")), "meta" to json(
            "token" to null, "is_user_found" to false, "is_social_plus_user_found" to true, "social_plus_user_id" to id,
        ))
    }

    private fun socialPlusLink(call: Call): JsonObject {
        val id = socialPlusId(call)
        val owner = socialPlusOwner(id)
        if (owner != null && owner !== call.user) throw ApiError(409, "連携済みのアカウントです", "このLINEアカウントは他の会員と連携しています。")
        if (owner == null) call.user!!.list("social_plus_ids").add(id)
        return json()
    }

    private fun socialPlusUser(call: Call): JsonObject {
        val body = call.json ?: throw ApiError(422, "入力がありません", "JSON body")
        val id = required(body.str("social_plus_identifier"), "social_plus_identifier")
        if (socialPlusOwner(id) != null) throw ApiError(409, "連携済みのアカウントです", "このLINEアカウントは他の会員と連携しています。")
        val user = newUser(required(body.str("email"), "email"))
        user.list("social_plus_ids").add(id)
        return session(user)
    }

    private fun required(value: String?, name: String): String =
        value?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "入力が足りません", "$name を入力してください。")

    private fun data(id: String?, attributes: JsonElement, link: String = "") = json("id" to id.orEmpty(), "attributes" to attributes, "link" to link)

    /** `{data, has_next}` of the whole list. */
    private fun listResponse(items: List<JsonElement>, hasNext: Boolean) = json("data" to items, "has_next" to hasNext)

    /** One page of [items]: `page` from 1, `per` items (else [per]). */
    private fun page(items: List<JsonElement>, call: Call, per: Int): JsonObject {
        val page = call.int("page") ?: 1
        val size = call.int("per") ?: per
        if (page < 1 || size < 1) throw ApiError(422, "値が正しくありません", "page=$page per=$size")
        val from = (page - 1).toLong() * size
        return listResponse(items.drop(minOf(from, items.size.toLong()).toInt()).take(size), from + size < items.size)
    }

    private fun distanceKm(lat: Double, log: Double, shop: JsonObject): Double {
        val (la1, lo1) = Math.toRadians(lat) to Math.toRadians(log)
        val (la2, lo2) = Math.toRadians(shop.get("latitude").asDouble) to Math.toRadians(shop.get("longitude").asDouble)
        val h = sin((la2 - la1) / 2).pow(2) + cos(la1) * cos(la2) * sin((lo2 - lo1) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun format(time: OffsetDateTime) = time.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    private companion object {
        val TOKYO: ZoneId = ZoneId.of("Asia/Tokyo")
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        val PROFILE = listOf("identifier", "email", "first_name", "last_name", "birthday", "gender", "zip_code", "address", "tel")
    }
}
