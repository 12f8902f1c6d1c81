package sc.stamp.appmaker.data.screen.component

/**
 * A part of a section, chosen by its JSON "name" (see data/type/ComponentDeserializer): its
 * attributes say how it is drawn, each of its contents is one item drawn so.
 */
sealed class Component {
    abstract val contents: List<Any>
}

/**
 * A component that draws nothing, standing for one that could not be read.
 */
data object Null : Component() {
    override val contents: List<Any> = emptyList()
}
