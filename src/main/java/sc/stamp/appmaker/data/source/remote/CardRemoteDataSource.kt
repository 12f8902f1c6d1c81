/*
 * Calls CardApiService, unwraps each Response with ResponseHandler and returns only the data
 * inside the DataResponse envelope.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.source.CardDataSource
import util.ResponseHandler

class CardRemoteDataSource(
    private val apiService: CardApiService
) : CardDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun getTemplateCard(miniAppId: String): Data<PointCard> {
        // .data drops the envelope, so callers get Data<PointCard> alone.
        return ResponseHandler.unwrap(apiService.getTemplateCard(miniAppId)).data
    }

    @Throws(AppmakerApiException::class)
    override suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String): Data<PointCard> {
        // Unwraps the same way as getTemplateCard and returns the card as it is after the join.
        return ResponseHandler.unwrap(apiService.loadTemplatePhysicalCard(miniAppId, code)).data
    }
}
