/*
 * Loads the shops for the map and exposes them as LiveData, along with loading, refreshing, error
 * and selection state. load runs at construction and again on demand, passing the mini app id and
 * the optional last location to the repository. One-shot results are wrapped in ConsumableEvent so
 * each is handled once.
 */
package shop.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import android.os.Build
import app.core2.Appmaker
import app.support.ConsumableEvent
import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.source.ShopRepository
import sc.stamp.appmaker.data.source.ShopRepositoryImpl
import sc.stamp.appmaker.model.ShopModel
import logging.ErrorLogger

class ShopMapViewModel(
  repository: ShopRepositoryImpl,
) : ViewModel() {
  private val repository: ShopRepository = repository

  public val selectedPosition: MutableLiveData<Int> = MutableLiveData<Int>()

  private val mutableShops: MutableLiveData<List<ShopModel>> = MutableLiveData<List<ShopModel>>()

  public val shops: LiveData<List<ShopModel>> = mutableShops

  internal val mutableLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

  public val loading: LiveData<Boolean> = mutableLoading

  private val mutableRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

  public val refreshing: LiveData<Boolean> = mutableRefreshing

  private val mutableError: MutableLiveData<Throwable?> = MutableLiveData<Throwable?>()

  public val error: LiveData<Throwable?> = mutableError

  /**
   * Every error value is wrapped in a new event, including the null set after a successful load,
   * so observers also receive events that hold null.
   */
  public val errorResult: LiveData<ConsumableEvent<Throwable?>> = error.map {
      ConsumableEvent(it) }

  internal val mutableShopResult: MutableLiveData<ConsumableEvent<Shop>> =
      MutableLiveData<ConsumableEvent<Shop>>()

  public val shopResult: LiveData<ConsumableEvent<Shop>> = mutableShopResult

  internal val mutableMapEvents: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData<ConsumableEvent<Unit>>()

  public val mapEvents: LiveData<ConsumableEvent<Unit>> = mutableMapEvents

  /**
   * Recomputed when selectedPosition is set. An index past the end, or no list yet, gives an event
   * holding null; for example, position 3 with two shops yields null.
   */
  public val selectedShop: LiveData<ConsumableEvent<ShopModel?>> = selectedPosition.map { currentSelectedPosition ->
      ConsumableEvent(mutableShops.getValue()?.getOrNull(currentSelectedPosition)) }

  public var zoom: Float = 18.0f

  public var location: LatLng? = null

  init {
    this.load()
  }

  public fun load() {
    this.mutableRefreshing.setValue(true)
    // Refreshing is set before the launch so observers see it at once. It is cleared at the end
    // whether the fetch succeeded or failed.
    this.viewModelScope.launch {
       val result =
       this@ShopMapViewModel.repository.getTemplateShopMapItems(Appmaker.requireAppmaker().config.miniAppId,
          location?.latitude, location?.longitude)
      if (result.isSuccess) {
        mutableShops.setValue(result.getOrThrow().map { ShopModel.from(it) })
        // Each successful load resets the selection to the first shop, which also re-emits
        // selectedShop for the new list.
        selectedPosition.setValue(0)
        mutableError.setValue(null)
      }
      result.exceptionOrNull()?.let { throwable ->
          ErrorLogger.e(throwable)
          mutableError.setValue(throwable)
      }
      mutableRefreshing.setValue(false)
    }
  }

  public companion object {
    /**
     * Rounds half up to three decimal places, for example 35.6789 becomes 35.679.
     * BigDecimal.valueOf throws NumberFormatException for NaN or infinity.
     */
    public fun round3(value: Double): Double {
      var value2 = value
      val bd = BigDecimal.valueOf(value2)
      val bigDecimal: BigDecimal
      if (Build.VERSION.SDK_INT < 33) {
        // The integer 4 is BigDecimal's legacy ROUND_HALF_UP constant, so both branches round the
        // same way.
        bigDecimal = bd.setScale(3, 4)
      } else {
        bigDecimal = bd.setScale(3, RoundingMode.HALF_UP)
      }
      value2 = bigDecimal.toDouble()
      return value2
    }
  }
}
