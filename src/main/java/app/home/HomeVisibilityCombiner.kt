/*
 * Ignores its argument and recomputes a Boolean into resultLiveData from the home model's meta
 * plus the banner and group flags. Nothing is written until all four values are non-null,
 * including the result's own current value, so the result must be seeded before it can ever
 * change. The new value is true only when both the group condition and the top-banner condition
 * hold.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import sc.stamp.appmaker.model.HomeWithMetaModel

class HomeVisibilityCombiner(
    private val resultLiveData: MediatorLiveData<Boolean>,
    private val modelLiveData: LiveData<out HomeWithMetaModel?>,
    private val bannerFlagLiveData: LiveData<Boolean?>,
    private val groupFlagLiveData: LiveData<Boolean?>
) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        val newBarcodeVisibleValue = resultLiveData.value
        val newModelValue = modelLiveData.value
        val newBannerFlagValue = bannerFlagLiveData.value
        val newGroupFlagValue = groupFlagLiveData.value
        if (newBarcodeVisibleValue == null ||
            newModelValue == null ||
            newBannerFlagValue == null ||
            newGroupFlagValue == null) {
            return
        }
        val model = newModelValue
        val topBannerVisible = newBannerFlagValue
        val groupVisible = newGroupFlagValue
        val meta = model.meta
        val brandGroupVisible = meta != null && meta.isBrandGroupVisible
        // Passes when the group flag is off, or when it is on and meta marks brand groups visible.
        val groupVisibleCondition = !groupVisible || brandGroupVisible
        // Example: with meta present, not PrireLio, no top banners, banner flag true and no shop
        // branch banner, this condition is false, so the result is false.
        val topBannerVisibleCondition = meta == null ||
                meta.isPrireLio ||
                if (meta.hasTopBanners()) {
                    meta.topBannerAttributes == null
                } else {
                    !topBannerVisible || meta.shopBranchBanner != null
                }
        resultLiveData.value = groupVisibleCondition &&
                topBannerVisibleCondition
    }
}
