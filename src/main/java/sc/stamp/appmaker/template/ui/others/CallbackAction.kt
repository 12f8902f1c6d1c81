/*
 * Function object that forwards each invoke() call to the wrapped callback.
 */
package sc.stamp.appmaker.template.ui.others

class CallbackAction(private val callback: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        callback.invoke()
    }
}
