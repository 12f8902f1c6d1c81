/*
 * Screen lookup that reports errors as a failed Result instead of throwing.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.screen.Screen

interface ScreenRepository {
    suspend fun getScreen(shopCardId: String, screenId: String): Result<Screen>
}
