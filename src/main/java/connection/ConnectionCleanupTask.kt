package connection

internal class ConnectionCleanupTask(
  private val pool: RealConnectionPool,
  name: String
) : zf.a_2(name, true) {
  /**
   * Returns nanoseconds until the next run. 0 means run again immediately, and -1 means no
   * connections were found.
   */
  override fun a(): Long {
    val now = System.nanoTime()
    var inUseConnectionCount = 0
    var idleConnectionCount = 0
    var longestIdleConnection: RealConnection? = null
    // Starting at MIN_VALUE means the first idle connection scanned always becomes the
    // longest-idle one.
    var longestIdleDurationNs = Long.MIN_VALUE

    // Find either a connection to evict, or the time that the next eviction is due.
    for (connection in pool.connections) {
      synchronized(connection) {
        // If the connection is in use, keep searching.
        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
          inUseConnectionCount++
        } else {
          idleConnectionCount++

          // Track the connection that has been idle the longest.
          val idleDurationNs = now - connection.idleAtNs
          if (idleDurationNs > longestIdleDurationNs) {
            longestIdleDurationNs = idleDurationNs
            longestIdleConnection = connection
          }
        }
      }
    }

    val evictableConnection: connection.RealConnection?
    when {
      // Example: keep-alive 300s, longest idle 120s and idle count within the limit give no
      // eviction here; the next branch returns 180s.
      longestIdleDurationNs >= pool.keepAliveDurationNs
          || idleConnectionCount > pool.maxIdleConnections -> {
        // We've found a connection to evict. Remove it from the list, then close it below (outside
        // of the synchronized block).
        evictableConnection = longestIdleConnection
      }
      idleConnectionCount > 0 -> {
        // A connection will be ready to evict soon.
        return pool.keepAliveDurationNs - longestIdleDurationNs
      }
      inUseConnectionCount > 0 -> {
        // All connections are in use. It'll be at least the keep alive duration 'til we run again.
        return pool.keepAliveDurationNs
      }
      else -> {
        // No connections, idle or in use.
        return -1
      }
    }

    evictableConnection!!.let { connection ->
      synchronized(connection) {
        if (connection.calls.isNotEmpty()) return 0L // No longer idle.
        // The sum equals now only if idleAtNs is unchanged since the scan. Any change returns 0 so
        // the pool is scanned again.
        if (connection.idleAtNs + longestIdleDurationNs != now) return 0L // No longer oldest.
        // Flagged and removed while still holding the connection's lock.
        connection.noNewExchanges = true
        pool.connections.remove(connection)
      }

      // Runs outside the connection lock.
      xf.b_2.e(connection.socket!!)

      // Only when this removal left the pool with no connections.
      if (pool.connections.isEmpty()) pool.cleanupQueue.a()

      // Clean up again immediately.
      return 0L
    }
  }
}
