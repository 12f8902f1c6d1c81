package link

/** An http or https URL within a text: the scheme, then every character that a URL may hold. */
val urlRegex = Regex("https?://[\\w!#$%&'()*+,\\-./:;=?@~]+")
