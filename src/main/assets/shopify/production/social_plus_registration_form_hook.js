// Tells the app what the Socialplus sign-up form sends.
(function () {
  var form = document.querySelector('form');
  if (!form || form.getAttribute('data-stamps-hooked')) {
    return 'success';
  }
  form.setAttribute('data-stamps-hooked', 'true');
  form.addEventListener('submit', function () {
    var value = function (name) {
      var field = form.querySelector('[name*="' + name + '"]');
      return field ? field.value : null;
    };
    window.stampsAppBridge.postMessage(JSON.stringify({
      messageType: 'formSubmittedForSocialplusOnWebView',
      lastName: value('last_name'),
      firstName: value('first_name'),
      email: value('email'),
      birthday: value('birthday'),
      gender: value('gender')
    }));
  });
  return 'success';
})();
