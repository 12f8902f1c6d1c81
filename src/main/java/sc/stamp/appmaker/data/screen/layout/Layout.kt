package sc.stamp.appmaker.data.screen.layout

/**
 * How a section lays out its components, chosen by its JSON "name" (see
 * data/type/LayoutDeserializer). Lengths are in dp.
 */
sealed class Layout
