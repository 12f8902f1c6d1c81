package app.template

import java.util.Timer

/**
 * Holds a timer together with a delay value
 */
class PollingTimer {
    var delayMillis: Long = 0
    /**
     * Starts null; callers must handle null before cancelling or scheduling it.
     */
    var timer: Timer? = null
}
