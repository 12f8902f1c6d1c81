/*
 * Declares loading a user script's text for a path as a Result.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.UserScriptPath

interface UserScriptRepository {
    suspend fun getUserScript(userScriptPath: UserScriptPath): Result<String>
}
