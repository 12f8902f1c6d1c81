package connection

import java.net.InetSocketAddress
import java.net.Proxy
import oe.v_2
import wf.e0_2

class RouteSelector(
  private val address: wf.a_2,
  private val routeDatabase: j0.f_2,
  private val call: RealCall,
  private val eventListener: wf.n_2
) {
  /* State for negotiating the next proxy to use. */
  private var proxies: kotlin.collections.List<java.net.Proxy> = v_2.x
  private var nextProxyIndex: Int = 0

  /* State for negotiating the next socket address to use. */
  private var inetSocketAddresses: List<InetSocketAddress> = v_2.x

  /* State for negotiating failed routes */
  private val failedRoutes: MutableList<wf.e0_2> = mutableListOf()

  init {
    // Proxies are prepared at construction, so hasNext is valid before any selection.
    resetNextProxy(address.i, address.g)
  }

  /** Prepares the proxy servers to try. */
  private fun resetNextProxy(url: wf.r_2, proxy: Proxy?) {
    // An explicit proxy is the only one tried; the selector is not consulted.
    if (proxy != null) {
      this.proxies = a9.z_2.J(proxy)
    } else {
      val uri = url.h()
      if (uri.host == null) {
        // Without a host there is nothing to select a proxy for.
        this.proxies = xf.b_2.l(Proxy.NO_PROXY)
      } else {
        val proxiesOrNull = address.h.select(uri)
        // A null or empty selector result falls back to a single direct NO_PROXY entry.
        this.proxies = if (proxiesOrNull != null && proxiesOrNull.isNotEmpty()) {
          xf.b_2.x(proxiesOrNull)
        } else {
          xf.b_2.l(Proxy.NO_PROXY)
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
    private val routes: List<e0_2>
  ) {
    var nextRouteIndex = 0

    /**
     * True while this selection still has unvisited routes.
     */
    operator fun hasNext(): Boolean = nextRouteIndex < routes.size
  }
}
