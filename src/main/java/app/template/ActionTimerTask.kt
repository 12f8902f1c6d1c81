package app.template

import java.util.TimerTask

class ActionTimerTask(private val action: () -> Unit) : TimerTask() {
    override fun run() = action()
}
