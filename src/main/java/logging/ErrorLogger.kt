package logging

import android.util.Log

/**
 * The app's log: every line goes to each planted [Tree]. Appmaker plants a [DebugTree] in debuggable
 * builds and `CrashReportingTree` (crash reports) in the others; with no tree planted, nothing is
 * written.
 */
object ErrorLogger {

    /**
     * Where the lines go.
     */
    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    /**
     * Writes to Logcat, the throwable's stack trace after the message.
     */
    open class DebugTree : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val text = if (t == null) message else message + "\n" + Log.getStackTraceString(t)
            Log.println(priority, tag ?: "Appmaker", text)
        }
    }

    private val trees = mutableListOf<Tree>()

    @JvmStatic
    fun plant(tree: Tree) {
        synchronized(trees) { trees += tree }
    }

    @JvmStatic
    fun log(priority: Int, message: String, t: Throwable? = null) {
        val planted = synchronized(trees) { trees.toList() }
        planted.forEach { it.log(priority, null, message, t) }
    }

    @JvmStatic
    fun d(message: String) = log(Log.DEBUG, message)

    @JvmStatic
    fun i(message: String) = log(Log.INFO, message)

    @JvmStatic
    fun w(message: String) = log(Log.WARN, message)

    @JvmStatic
    fun e(message: String, t: Throwable? = null) = log(Log.ERROR, message, t)

    @JvmStatic
    fun e(t: Throwable) = log(Log.ERROR, t.message ?: t.toString(), t)
}
