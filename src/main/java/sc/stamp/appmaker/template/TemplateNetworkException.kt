package sc.stamp.appmaker.template

import java.io.IOException

/**
 * The network could not be reached. qrCodeReader tells that the code reader was in use, which picks
 * the reader's offline message.
 */
class TemplateNetworkException(
    @JvmField val qrCodeReader: Boolean,
    cause: Throwable? = null,
) : IOException(cause)
