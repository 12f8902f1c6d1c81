package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * STAND-IN for the app's backend, which can't be had here (see README, "Stand-ins"). Not the real
 * service: a small HTTP server on this machine's loopback address that serves every endpoint that the
 * app's Retrofit services and script loader call (the contract: tools' API-CONTRACT.md), in the
 * envelopes and snake_case JSON that the app's Gson reads. Its state lives in memory, seeded from
 * `stubs/backend/seed.json` at each [start]; the answers are computed from the requests (see
 * [BackendApi]). It also serves the placeholder images (`images/<name>.png`, one solid colour each)
 * and the web pages (`pages/...`) that the seed's URLs point at.
 *
 * Point the app at it with the system property [SERVER_URL_PROPERTY] = [baseUrl], set before the
 * Application is created: the API base is then `<baseUrl>api/app/v2/` and the script host `<baseUrl>`.
 * It is compiled with the tests and runs in their JVM; it is not a test itself.
 */
class BackendServer(var seedFile: File = defaultSeedFile()) {

    private var http: HttpServer? = null
    private var executor: ExecutorService? = null
    private lateinit var api: BackendApi
    private val log = mutableListOf<String>()
    private val images = mutableMapOf<String, ByteArray>()

    /** `http://127.0.0.1:<port>/`, once started. */
    lateinit var baseUrl: String
        private set

    /** Each request served so far, as "METHOD /path?query -> status". */
    val requests: List<String>
        get() = synchronized(log) { log.toList() }

    /**
     * Starts serving on the loopback address, on [port] (0: a free one), with the state read afresh
     * from the seed file.
     */
    fun start(port: Int = 0): BackendServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        baseUrl = "http://${server.address.address.hostAddress}:${server.address.port}/"
        api = BackendApi(JsonParser.parseString(seedFile.readText().replace("{server}", baseUrl)).asJsonObject, baseUrl)
        val pool = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
        http = server
        executor = pool
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val call = Call(exchange)
            val path = call.path
            when {
                path.startsWith(API_PREFIX) -> synchronized(api) { api.dispatch(call, path.removePrefix(API_PREFIX)) }
                path.startsWith("app_builds/") -> script(path)
                path.startsWith("images/") -> Reply(200, image(path.removePrefix("images/")), "image/png")
                path.startsWith("pages/") -> synchronized(api) { page(call, path.removePrefix("pages/")) }
                else -> throw ApiError(404, "見つかりません", "/$path")
            }
        } catch (e: ApiError) {
            e.reply()
        } catch (e: Exception) {
            ApiError(500, "サーバーエラー", e.toString()).reply()
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        if (reply.body.isEmpty()) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        }
        exchange.close()
        val query = exchange.requestURI.rawQuery?.let { "?$it" }.orEmpty()
        synchronized(log) { log += "${exchange.requestMethod} ${exchange.requestURI.rawPath}$query -> ${reply.status}" }
    }

    /** `app_builds/{shop_card_id}/shopify/{name}.js`: the seed's scripts, for this app's shop card only. */
    private fun script(path: String): Reply {
        val parts = path.split("/")
        val source = if (parts.size == 4 && parts[2] == "shopify" && parts[1] == api.shopCardId) api.script(parts[3]) else null
        source ?: throw ApiError(404, "スクリプトが見つかりません", "/$path")
        return Reply(200, source.toByteArray(), "application/javascript; charset=utf-8")
    }

    /** A placeholder picture in one colour taken from its name: icons square, the rest wide. */
    private fun image(name: String): ByteArray = synchronized(images) {
        images.getOrPut(name) {
            val (width, height) = if (name.startsWith("icon_") || name.startsWith("rank_")) 96 to 96 else 640 to 320
            val picture = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            val colour = PALETTE[Math.floorMod(name.hashCode(), PALETTE.size)]
            picture.setRGB(0, 0, width, height, IntArray(width * height) { colour }, 0, width)
            ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        }
    }

    /** A plain web page: one of the seed's pages, or a message's body (`messages/<id>`). */
    private fun page(call: Call, name: String): Reply {
        val (title, body) = api.page(name) ?: throw ApiError(404, "ページが見つかりません", "/pages/$name")
        val text = body.replace("{member}", call.query["member"].orEmpty())
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${escape(title)}</title></head>" +
            "<body><h1>${escape(title)}</h1><p>${escape(text)}</p></body></html>"
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    companion object {
        /** The system property that points the app at this server: its base URL, ending with "/". */
        const val SERVER_URL_PROPERTY = "sc.stamp.appmaker.SERVER_URL"

        const val API_PREFIX = "api/app/v2/"

        private val PALETTE = intArrayOf(0xE85A1E, 0x2E7D32, 0x1565C0, 0x6A1B9A, 0xF9A825, 0x00838F, 0xAD1457, 0x5D4037)

        /** `stubs/backend/seed.json` under the project (Maven's basedir, else the working directory). */
        fun defaultSeedFile() = File(System.getProperty("basedir") ?: ".", "stubs/backend/seed.json")
    }
}

/** One request: its path (without the leading "/"), query, form fields, JSON body and session. */
class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath.removePrefix("/")
    val headers: Headers = exchange.requestHeaders
    val query: Map<String, String> = decode(exchange.requestURI.rawQuery)
    private val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
    val form: Map<String, String> =
        if (headers.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) decode(body) else emptyMap()
    val json: JsonObject? = body.trim().takeIf { it.startsWith("{") }?.let { JsonParser.parseString(it).asJsonObject }
    val bearer: String? = headers.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    /** The path's `{name}` segments of the matched route. */
    var params: Map<String, String> = emptyMap()

    /** The member whose bearer token came with the request, if any. */
    var user: JsonObject? = null

    /** A form field, else a query value. */
    fun field(name: String): String? = form[name] ?: query[name]

    fun int(name: String): Int? = field(name)?.let { it.toIntOrNull() ?: throw ApiError(422, "値が正しくありません", "$name=$it") }

    fun double(name: String): Double? = field(name)?.toDoubleOrNull()

    private companion object {
        fun decode(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore("=")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
    }
}

class Reply(val status: Int, val body: ByteArray, val contentType: String) {
    constructor(status: Int, json: JsonElement) : this(status, GSON.toJson(json).toByteArray(), "application/json; charset=utf-8")
}

/** A failed request: answered with the error body that the app reads into ErrorData. */
class ApiError(val status: Int, val title: String, val detail: String, val code: String? = null) : Exception("$status $title") {
    fun reply() = Reply(status, json("errors" to listOf(json("title" to title, "detail" to detail, "status" to status, "code" to code))))
}

private val GSON = GsonBuilder().disableHtmlEscaping().create()

/** A JSON object of the given members; values are JSON elements, strings, numbers, booleans, lists or null. */
fun json(vararg members: Pair<String, Any?>): JsonObject = JsonObject().apply { members.forEach { (k, v) -> add(k, v.toJson()) } }

fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull.INSTANCE
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Iterable<*> -> JsonArray().also { array -> forEach { array.add(it.toJson()) } }
    else -> throw IllegalArgumentException("not JSON: $this")
}

fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

/** The array under [key], made empty when there is none. */
fun JsonObject.list(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(key, it) }

fun JsonArray.objects(): List<JsonObject> = map { it.asJsonObject }
