/*
 * Predicate that is true below 100; the cart badge visibility mapping reuses it.
 */
package brarizo.web

object IsProgressIncompletePredicate : (Int) -> Boolean {
    override fun invoke(progress: Int): Boolean {
        return progress < 100
    }
}
