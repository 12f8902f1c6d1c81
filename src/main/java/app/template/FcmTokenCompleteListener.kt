/*
 * Bridges a Play services token task to a suspended coroutine: a successful task resumes it with
 * the token, and a failed task resumes it with the task's exception.
 */
package app.template

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.ErrorLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FcmTokenCompleteListener(
        private val continuation: Continuation<String?>
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            ErrorLogger.i("Fetch FCM token: Successful")
            continuation.resume(task.result)
        } else {
            ErrorLogger.e("Fetch FCM token: Error", task.exception)
            val exception = task.exception
            // A failure that carries no exception still resumes the coroutine, with a generic
            // RuntimeException, so the caller is not left suspended; a continuation may be resumed
            // only once.
            continuation.resumeWithException(exception ?: RuntimeException("Unknown error"))
        }
    }
}
