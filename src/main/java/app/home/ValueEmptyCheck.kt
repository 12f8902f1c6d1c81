/*
 * Single shared predicate that reports whether a home model's value is empty.
 */
package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel

object ValueEmptyCheck : (HomeWithMetaModel) -> Boolean {
    override fun invoke(model: HomeWithMetaModel): Boolean = model.value.isEmpty()
}
