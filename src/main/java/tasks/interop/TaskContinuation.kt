/*
 * Bridges a Play Services Task's completion to a suspended coroutine, resuming it with the task's
 * result or exception, or cancelling it.
 */
package tasks.interop

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TaskContinuation<TResult>(
    val continuation: CancellableContinuation<TResult>,
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        val exception = task.exception
        if (exception == null) {
            // Reached only when there is no exception, so a task that failed always resumes with
            // its exception, never with cancellation.
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result as TResult)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
