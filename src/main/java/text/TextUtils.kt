package text

import app.util.TextMatcher

/**
 * 区切りを残して分けます: "a http://x b" を URL で分けると ["a ", "http://x", " b"]。空の部分は除きます。
 */
fun String.splitKeepingDelimiters(matcher: TextMatcher): List<String> =
    matcher.split(this).flatMapIndexed { i, part -> listOfNotNull(part, matcher.group(this, i)) }.filter { it.isNotEmpty() }
