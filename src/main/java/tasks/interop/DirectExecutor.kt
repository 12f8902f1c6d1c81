/*
 * Runs each submitted Runnable immediately on the calling thread, with no queue.
 */
package tasks.interop

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
