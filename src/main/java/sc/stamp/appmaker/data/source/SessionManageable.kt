package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.Token
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.base.DataAndMetaResponse

/**
 * A repository whose calls sign a member in or out, writing the session through authDataSource.
 */
interface SessionManageable {
    val authDataSource: AuthDataSource
}

internal fun SessionManageable.deleteSession() {
    authDataSource.reset()
}

/**
 * Stores both the user and the token taken from the response meta.
 */
internal fun SessionManageable.saveSession(user: DataAndMetaResponse<User, Token>) {
    authDataSource.setUser(user.data)
    authDataSource.token = user.meta.token
}

/**
 * Updates only the stored user; the stored token is left unchanged.
 */
internal fun SessionManageable.saveSession(user: Data<User>) {
    authDataSource.setUser(user)
}
