package sc.stamp.appmaker.data

/**
 * A message from the server, such as the one shown after a password reset was asked for.
 */
data class TitleAndDetail(val title: String, val detail: String)
