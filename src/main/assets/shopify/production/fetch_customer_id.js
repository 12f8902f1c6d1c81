// The signed-in customer of the shop page (its theme's meta tag "stamps-customer"), as JSON text.
(function () {
  var meta = document.querySelector('meta[name="stamps-customer"]');
  if (!meta || !meta.getAttribute('content')) {
    return JSON.stringify({ has_account: false });
  }
  return JSON.stringify({
    customer_id: meta.getAttribute('content'),
    digest: meta.getAttribute('data-digest'),
    has_account: true
  });
})();
