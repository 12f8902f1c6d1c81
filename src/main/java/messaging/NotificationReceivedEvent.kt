package messaging

/**
 * Posted on EventBus when a push message has arrived: the main screen then reloads its unread
 * message count.
 */
class NotificationReceivedEvent
