package locals

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether the account screen offers to log out; it does unless a host provides false.
 */
val LocalLogoutEnabled = staticCompositionLocalOf { true }
