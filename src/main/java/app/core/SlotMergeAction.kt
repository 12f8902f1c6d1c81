/*
 * A three-argument callback that, between beginInsert and endInsert on its SlotWriter argument,
 * moves the group at key's anchor out of slotStore.
 */
package app.core

class SlotMergeAction(
    @JvmField val slotStore: SlotTable,
    @JvmField val key: SlotAnchor
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(value: Any?, arg0: Any?, arg1: Any?): Any {
        val value2 = value as ChangeTarget
        val value3 = arg0 as SlotWriter
        val value4 = arg1 as ChangeTracker
        value3.beginInsert()
        value3.moveFrom(slotStore, slotStore.anchorIndex(key))
        value3.endInsert()
        return Unit
    }
}
