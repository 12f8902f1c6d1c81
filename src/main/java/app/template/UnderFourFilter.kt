/*
 * Index filter that keeps the first four items, indices 0 to 3; the data argument is ignored.
 */
package app.template

import sc.stamp.appmaker.data.base.Data

class UnderFourFilter : (Int, Data<*>) -> Boolean {

    override fun invoke(index: Int, data: Data<*>): Boolean = index < 4

    companion object {
        val UNDER_FOUR_FILTER = UnderFourFilter()
    }
}
