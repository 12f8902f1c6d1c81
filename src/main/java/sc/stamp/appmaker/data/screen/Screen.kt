package sc.stamp.appmaker.data.screen

import sc.stamp.appmaker.data.screen.component.Component
import sc.stamp.appmaker.data.screen.layout.Layout

/**
 * A screen built by the server: sections drawn top to bottom. A layout or component whose name this
 * version does not know is read as null.
 */
data class Screen(val sections: List<Section>) {

    /**
     * One section: how it lays out its components.
     */
    data class Section(val layout: Layout?, val components: List<Component?>)
}
