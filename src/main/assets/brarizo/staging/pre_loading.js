// Tells the app when the page changes its cart (a request other than GET to a cart address), so
// that the app reads the cart's count again.
(function () {
  if (window.stampsCartHooked) {
    return 'success';
  }
  window.stampsCartHooked = true;
  var changesCart = function (method, url) {
    return (method || 'GET').toUpperCase() !== 'GET' && String(url).indexOf('cart') !== -1;
  };
  var changed = function () {
    if (window.stampsAppMessage) {
      window.stampsAppMessage.postMessage(JSON.stringify({ messageType: 'WebViewReloadRequested' }));
    }
  };
  var fetch = window.fetch;
  if (fetch) {
    window.fetch = function (input, init) {
      var method = (init && init.method) || (input && input.method);
      var url = input && input.url ? input.url : input;
      return fetch.apply(this, arguments).then(function (response) {
        if (response.ok && changesCart(method, url)) {
          changed();
        }
        return response;
      });
    };
  }
  var open = XMLHttpRequest.prototype.open;
  XMLHttpRequest.prototype.open = function (method, url) {
    if (changesCart(method, url)) {
      this.addEventListener('load', changed);
    }
    return open.apply(this, arguments);
  };
  return 'success';
})();
