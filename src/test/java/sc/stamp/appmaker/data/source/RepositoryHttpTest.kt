/*
 * Starts an HttpServer on a free local port before the class and points AppmakerApplication's
 * server property at it. The server records every request and answers from a fixed map keyed by
 * method and path. The tests call the repositories and inspect the recorded requests: the
 * sign-in's headers and JSON body, the token on the following call, and how error answers surface
 * as AppmakerApiException. After the class, the property is cleared and the server stopped.
 */
package sc.stamp.appmaker.data.source

import app.core2.Appmaker
import app.core2.AppmakerApplication
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The repositories as the Application wires them, against a local HTTP server that the setting
 * points the app at: the requests carry the headers and the bearer token that the app sets, and
 * error bodies come back as AppmakerApiException.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryHttpTest {

    /**
     * path holds the full request URI, query included. Header names are lowercased so that lookups
     * do not depend on the client's casing.
     */
    private class Received(val method: String, val path: String, val headers: Map<String, String?>, val body: String)

    companion object {
        /**
         * Shared by both tests and written from the server's handler, which is why a copy-on-write
         * list is used. The first test clears it, and the second reads only its last entry.
         */
        private val received = CopyOnWriteArrayList<Received>()
        /**
         * Keyed by "METHOD path" without the query. Any other request gets a 404 with no body.
         */
        private val answers = mapOf(
            "POST /api/app/v2/tmpl/users/sign_in" to (200 to """{"data": {"id": "7", "attributes": {"identifier": "M-0007",
                "email": "a@example.com"}, "link": ""}, "meta": {"token": "tok-7", "is_user_found": true}}"""),
            "GET /api/app/v2/user" to (200 to """{"data": {"id": "7", "attributes": {"identifier": "M-0007"}, "link": ""}}"""),
            "POST /api/app/v2/user_coupons/9/consume" to (422 to """{"errors": [{"title": "使えません",
                "detail": "店舗から離れています", "status": "422", "code": "4102"}]}"""),
            "POST /api/app/v2/device_tokens" to (401 to ""),
        )
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 takes any free port, and the real one is read back from server.address.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                val key = "${exchange.requestMethod} ${exchange.requestURI.path}"
                received += Received(
                    exchange.requestMethod,
                    exchange.requestURI.toString(),
                    exchange.requestHeaders.keys.associate { it.lowercase() to exchange.requestHeaders.getFirst(it) },
                    exchange.requestBody.readBytes().decodeToString(),
                )
                val (status, body) = answers[key] ?: (404 to "")
                val bytes = body.toByteArray()
                // -1 tells HttpServer that there is no body, which the empty 401 answer uses.
                // Otherwise the exact byte length is sent.
                exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            server.start()
            // Set before any test runs, so that the Application's client is pointed at this
            // server.
            System.setProperty(AppmakerApplication.SERVER_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(AppmakerApplication.SERVER_URL_PROPERTY)
            server.stop(0)
        }
    }

    @Test
    fun signInSendsTheAppHeadersAndLaterCallsCarryTheSavedToken() = runBlocking {
        // Cleared so that single() below sees only the sign-in request.
        received.clear()
        val factory = Appmaker.getRepositoryFactory()
        val uuid = Appmaker.getAuthRepository().uuid

        // The promo code passed here is expected in the body as promo_code.
        val login = factory.userRepository().loginTemplate(LoginUserParameters.Data.Email("a@example.com", "secret1"), "FRIEND")
        assertEquals("tok-7", login.getOrThrow().meta.token)
        val signIn = received.single()
        assertEquals("POST", signIn.method)
        assertEquals(uuid, signIn.headers["x-stamps-uuid"])
        assertEquals("Android", signIn.headers["x-stamps-os"])
        assertEquals("stamp-app", signIn.headers["x-22inc-app-name"])
        assertEquals("1.0", signIn.headers["x-stamps-app-version"])
        assertEquals("application/json", signIn.headers["accept"])
        // Nothing has been signed in yet, so the sign-in request carries no authorization header.
        assertNull(signIn.headers["authorization"])
        assertTrue(signIn.headers["content-type"]!!.startsWith("application/json"))
        assertTrue(signIn.body, signIn.body.contains("\"device_uuid\":\"$uuid\"") && signIn.body.contains("\"mini_app_code\":\"1\""))
        assertTrue(signIn.body, signIn.body.contains("\"email\":\"a@example.com\"") && signIn.body.contains("\"promo_code\":\"FRIEND\""))

        // The session is kept: the member is signed in and the next call sends the token.
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        assertEquals("M-0007", Appmaker.getAuthRepository().identifier)
        // getUser is the latest request, and it carries the token from the sign-in answer as a
        // bearer header.
        assertEquals("M-0007", factory.userRepository().getUser().getOrThrow().attributes.identifier)
        assertEquals("Bearer tok-7", received.last().headers["authorization"])
    }

    @Test
    fun errorAnswersBecomeAppmakerApiExceptions() = runBlocking {
        val factory = Appmaker.getRepositoryFactory()

        // The 422 body's error becomes errorData, with the detail text, the status string "422"
        // read as the number 422, and a code that isFarLocation accepts. The passcode is sent as
        // the only body field.
        val consumed = factory.userCouponRepository().consumeUserCoupon("9", "1234").exceptionOrNull()
        val errorData = (consumed as AppmakerApiException).errorData!!
        assertEquals("店舗から離れています", errorData.detail)
        assertEquals(422, errorData.status)
        assertEquals(ErrorData.ErrorCode.FarLocation, errorData.code)
        assertTrue(errorData.isFarLocation())
        assertEquals("""{"passcode":"1234"}""", received.last().body)

        // No body: the HTTP status stands in, so the screens still see an auth error.
        val registered = factory.deviceTokenRepository().set("push-token").exceptionOrNull()
        // The empty 401 still yields errorData whose isAuth holds, and afterwards isLoggedIn reads
        // false.
        assertTrue((registered as AppmakerApiException).errorData!!.isAuth())
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
    }
}
