/*
 * Declares card reads and physical-card joins, each wrapped in a Result rather than thrown.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.Data

interface CardRepository {
    suspend fun getTemplateCard(miniAppId: String): Result<Data<PointCard>>

    suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String): Result<Data<PointCard>>
}
