// Puts the member's migration token into the sign-up form's field (selector, token).
(function (selector, token) {
  var field = document.querySelector(selector);
  if (field) {
    field.value = token;
  }
  return 'success';
})('%s', '%s');
