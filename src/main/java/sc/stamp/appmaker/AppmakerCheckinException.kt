package sc.stamp.appmaker

import android.net.Uri

/**
 * A scanned code whose URL is not a check-in URL.
 */
class AppmakerCheckinException(val uri: Uri) : Exception("Not a check-in URL: $uri")
