package app.listener

/**
 * The key events of a binding's edit field, handed to the binding that owns it ([callback]); the
 * field's key listener (app.util.ViewKeyListener) holds it.
 */
class KeyHandler(val callback: KeyCallback) {
    /** A binding whose field's keys this handler takes. */
    interface KeyCallback
}
