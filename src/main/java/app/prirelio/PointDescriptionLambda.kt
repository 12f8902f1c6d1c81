/*
 * Looks up a localized title and passes it, with the point card's point description, to a
 * callback. An empty description skips the call.
 */
package app.prirelio

import android.content.Context

import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.Data
import jp.co.amiyakitei_group.amiyakitei.R

class PointDescriptionLambda(
    private val context: Context,
    private val callback: (String, String) -> Unit,
) : Function1<Data<*>, Unit> {
    /**
     * The data's attributes must be a PointCard, or the cast throws.
     */
    override fun invoke(it: Data<*>) {
        val title: String = context.getString(R.string.title_point_description)
        (it.attributes as PointCard).pointDescription
            .takeIf { it.isNotEmpty() }
            ?.let { callback(title, it) }
    }
}
