/*
 * Reads the stored values for slot positions from index up to end, mapping each through
 * slots.address; next returns null once past end.
 */
package app.core

class SlotIterator(
    @JvmField var index: Int,
    @JvmField val end: Int,
    @JvmField val slots: SlotWriter
) : Iterator<Any?> {
    override fun hasNext(): Boolean = index < end

    override fun next(): Any? {
        return if (hasNext()) {
            val slot = slots.values[slots.address(index++)]
            slot
        } else {
            null
        }
    }
}
