/*
 * Parses a check-in URL into a two-letter key and a value, adds the check-in type and mini app id,
 * and sends the map to the data source on the IO dispatcher by default. Parsing errors and data
 * source errors both come back as a failed Result.
 */
package sc.stamp.appmaker.data.source

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.AppmakerCheckinException
import sc.stamp.appmaker.data.CheckinAndKeyValue
import java.util.Locale

/**
 * Implementation of CheckinRepository
 */
class CheckinRepositoryImpl(
    private val dataSource: CheckinDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CheckinRepository {

    @Throws(AppmakerCheckinException::class)
    private fun toCheckinKeyAndValue(uri: Uri, scheme: String): Pair<String, String> {
        val regex = "^(?:https?|$scheme)://.*/([a-z]{2})[?/](.+)".toRegex(RegexOption.IGNORE_CASE)
        val match = uri.toString().let(regex::matchEntire)
            ?: throw AppmakerCheckinException(uri)

        val (key, value) = match.destructured

        return key.lowercase(Locale.ENGLISH) to value.lowercase(Locale.ENGLISH)
    }

    override suspend fun checkinTemplate(miniAppId: String, url: Uri, scheme: String?) =
        withContext(ioDispatcher) {
            runCatching {
                val (key, value) = toCheckinKeyAndValue(
                    uri = url,
                    scheme = scheme ?: "get-stamps"
                )

                // The parsed key is always two letters, so it cannot collide with checkin_type or
                // mini_app_id in this map.
                val params = mapOf(
                    key to value,
                    CHECKIN_TYPE_KEY to CHECKIN_TYPE_DEFAULT.toString(),
                    MINIAPP_ID_KEY to miniAppId
                )
                val checkin = dataSource.checkinTemplate(params)

                CheckinAndKeyValue(
                    checkin = checkin,
                    key = key,
                    value = value
                )
            }
        }

    companion object {
        const val CHECKIN_TYPE_KEY = "checkin_type"

        const val CHECKIN_TYPE_DEFAULT = 0x00

        const val MINIAPP_ID_KEY = "mini_app_id"
    }
}
