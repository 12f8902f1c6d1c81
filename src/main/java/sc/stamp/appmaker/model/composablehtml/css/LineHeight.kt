/*
 * Parses a CSS line-height value into a fraction when it has a percent sign, or else into a whole
 * number with trailing letters stripped; input that cannot be parsed yields null.
 */
package sc.stamp.appmaker.model.composablehtml.css

sealed class LineHeight {
  companion object {
    fun parse(rawValue: String): LineHeight? {
      return if (rawValue.contains("%")) {
        // For example, "150%" becomes 1.5f, while "1.5%" fails toIntOrNull and returns null.
        val value = rawValue.trimEnd('%').toIntOrNull() ?: return null
        LineHeightPercent(value.toFloat() / 100f)
      } else {
        // Removing unit (ex: 12px)
        val value = rawValue.replace("[a-zA-Z]+$".toRegex(), "").toIntOrNull() ?: return null
        LineHeightNumeric(value)
      }
    }
  }

  data class LineHeightPercent(val percent: Float) : LineHeight() {
    override fun toString() = "${percent * 100}%"
  }

  data class LineHeightNumeric(val numeric: Int) : LineHeight() {
    override fun toString() = "$numeric"
  }
}
