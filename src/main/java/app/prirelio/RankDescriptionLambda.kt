/*
 * Looks up a localized title and passes it, with the point card's rank description, to a callback.
 * No call is made when the rank or its description is null or empty.
 */
package app.prirelio

import android.content.Context

import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.Data
import jp.co.amiyakitei_group.amiyakitei.R

class RankDescriptionLambda(
    private val context: Context,
    private val callback: Function2<String, String, Unit>,
) : Function1<Data<*>, Unit> {
    override fun invoke(it: Data<*>) {
        val title: String = context.getString(R.string.title_rank_description)
        (it.attributes as PointCard).rank?.description?.takeIf { it.isNotEmpty() }
            ?.let { callback(title, it) }
    }
}
