/*
 * Each function only hands on to AppHelpers, so the extension and the two-argument form give one
 * message per error.
 */
package app.common

import android.content.Context

/**
 * [AppHelpers] のエラー文言と認証エラー判定を、Kotlin から Throwable の拡張として呼ぶための形。
 */
fun Throwable.getErrorMessage(context: Context): String = AppHelpers.getErrorMessage(context, this)

val Throwable.isAuthError: Boolean
    get() = AppHelpers.isAuthError(this)

fun getErrorMessage(context: Context, error: Throwable): String = AppHelpers.getErrorMessage(context, error)
