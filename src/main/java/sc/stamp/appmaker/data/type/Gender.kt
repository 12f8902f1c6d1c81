/*
 * Genders with a numeric code for JSON, a string resource for display, and an upper-case label for
 * text matching. Each non-null lookup falls back to OTHER.
 */
package sc.stamp.appmaker.data.type

import android.content.Context
import androidx.annotation.StringRes
import jp.co.amiyakitei_group.amiyakitei.R

enum class Gender(val value: Int, @StringRes val displayValue: Int, val label: String) {
    MALE(0, R.string.appmaker_gender_male, "MALE"),
    FEMALE(1, R.string.appmaker_gender_female, "FEMALE"),
    OTHER(2, R.string.appmaker_gender_other, "OTHER");

    fun getLocalizedDisplayValue(context: Context): String {
        return context.getString(displayValue)
    }

    companion object {
        /**
         * Numeric lookup, so for example 1 gives FEMALE and 7 gives OTHER.
         */
        fun from(value: Int) = Gender.values().firstOrNull { it.value == value } ?: OTHER

        // Case-insensitive match against the label
        fun fromOrNull(value: String?) = Gender.values().firstOrNull { gender ->
            gender.label.equals(value, ignoreCase = true)
        }

        /**
         * A null or unmatched label such as "unknown" also becomes OTHER, and only fromOrNull lets
         * a caller tell those apart.
         */
        fun from(value: String?) = fromOrNull(value) ?: OTHER
    }
}
