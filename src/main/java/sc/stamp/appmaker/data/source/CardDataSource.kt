package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.Data

interface CardDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getTemplateCard(miniAppId: String): Data<PointCard>

    /**
     * Joins the physical card with this code to the member's card, and gives the card as it is then.
     */
    @Throws(AppmakerApiException::class)
    suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String): Data<PointCard>
}
