/*
 * Checks user input against a chosen rule and wraps the outcome in Result. validate dispatches on
 * the sealed Condition, so each new condition must be handled there.
 */
package app.template

import java.util.regex.Pattern

object InputValidator {

	sealed interface Condition {

		data object Email : Condition

		data class Password(val requiredSize: Int = 6) : Condition
	}

	data class Result(val isValid: Boolean)

	fun validate(condition: Condition, inputValue: String?): Result = when (condition) {
		Condition.Email -> inputValue.isValidEmail()
		is Condition.Password -> inputValue.isValidPassword(condition.requiredSize)
	}

	private fun String?.isValidEmail(): Result {
		val regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$"
		// Null input is matched as an empty string, which fails the pattern.
		val isValid = Pattern.compile(regex).matcher(this.orEmpty()).matches()
		return Result(isValid)
	}

	private fun String?.isValidPassword(requiredSize: Int): Result {
		// Null fails; with the default size of 6, a six-character password passes.
		val isValid = this != null && this.length >= requiredSize
		return Result(isValid)
	}
}
