package sc.stamp.appmaker.data

/**
 * The number of the member's unread messages.
 */
data class UnreadMessages(val count: Int)
