package connection

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.internal.connection.RealCall
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class RouteSelector(
  private val address: okhttp3.Address,
  private val routeDatabase: okhttp3.internal.connection.RouteDatabase,
  private val call: RealCall,
  private val eventListener: okhttp3.EventListener
) {
  /* State for negotiating the next proxy to use. */
  private var proxies: kotlin.collections.List<java.net.Proxy> = emptyList()
  private var nextProxyIndex: Int = 0

  /* State for negotiating the next socket address to use. */
  private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

  /* State for negotiating failed routes */
  private val failedRoutes: MutableList<okhttp3.Route> = mutableListOf()

  init {
    // Proxies are prepared at construction, so hasNext is valid before any selection.
    resetNextProxy(address.url, address.proxy)
  }

  /** Prepares the proxy servers to try. */
  private fun resetNextProxy(url: okhttp3.HttpUrl, proxy: Proxy?) {
    // An explicit proxy is the only one tried; the selector is not consulted.
    if (proxy != null) {
      this.proxies = listOf(proxy)
    } else {
      val uri = url.toUri()
      if (uri.host == null) {
        // Without a host there is nothing to select a proxy for.
        this.proxies = immutableListOf(Proxy.NO_PROXY)
      } else {
        val proxiesOrNull = address.proxySelector.select(uri)
        // A null or empty selector result falls back to a single direct NO_PROXY entry.
        this.proxies = if (proxiesOrNull != null && proxiesOrNull.isNotEmpty()) {
          proxiesOrNull.toImmutableList()
        } else {
          immutableListOf(Proxy.NO_PROXY)
        }
      }
    }
    // Iteration restarts from the first proxy.
    this.nextProxyIndex = 0
  }

  operator fun hasNext(): Boolean {
    // Stays true after the proxies are used up while failed routes remain.
    return nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()
  }

  class Selection(
    private val routes: List<okhttp3.Route>
  ) {
    var nextRouteIndex = 0

    /**
     * True while this selection still has unvisited routes.
     */
    operator fun hasNext(): Boolean = nextRouteIndex < routes.size
  }
}
