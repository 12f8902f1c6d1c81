package tasks.interop

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

/**
 * Cancelling the awaiting coroutine does not cancel this Task; the listener stays attached.
 */
suspend fun <T> Task<T>.await(): T {
    // Short-circuit early if the input task has already completed and we don't need to wait.
    if (isComplete) {
        // Same order as TaskContinuation: a failure wins over cancellation.
        val e = exception
        if (e != null) {
            throw e
        }
        if (isCanceled) {
            // On the JVM this is the type coroutines treat as cancellation.
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result as T
    }

    // Wrap the Play Services Task in a Coroutine (which is just a Continuation underneath the
    // hood) and return the value.
    return suspendCancellableCoroutine { cont ->
        // Chain bridging Continuation onto the original Play Services Task
        addOnCompleteListener(DirectExecutor, TaskContinuation(cont))
    }
}
