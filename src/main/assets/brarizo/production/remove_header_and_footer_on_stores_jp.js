// Hides the store page's own header and footer; the app's bars stand in their place.
(function () {
  var style = document.createElement('style');
  style.textContent = 'header, footer { display: none !important; }';
  (document.head || document.documentElement).appendChild(style);
  return 'success';
})();
