/*
 * Keeps the device's latest coordinates by subscribing to fused location updates and copying each
 * newest fix into latitude and longitude. startLocationMonitoring returns false and does nothing
 * without fine-location permission. Otherwise it registers the inner callback, and from then on
 * the callback overwrites both fields. Until the first result arrives, both fields read 0.0.
 */
package app.core2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import logging.ErrorLogger

public class LocationTracker(private val context: Context) {

    /**
     * The 0.0 default cannot be told apart from a real fix at 0,0.
     */
    public var latitude: Double = 0.0
        private set

    public var longitude: Double = 0.0
        private set

    private val locationCallback = LocationCallback()

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    @Suppress("ReturnCount")
    public fun startLocationMonitoring(): Boolean {
        if (!hasLocationPermission()) return false

        ErrorLogger.d("Start location monitoring")

        // Looper を渡さないため、呼び出し元スレッドの Looper で通知を受ける
        LocationServices.getFusedLocationProviderClient(context).apply {
            // Each successful call registers the same callback object again.
            requestLocationUpdates(getLocationRequest(), locationCallback, null)
        }

        return true
    }

    public fun hasLocationPermission(): Boolean {
        val locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return locationPermission == PackageManager.PERMISSION_GRANTED
    }

    private fun getLocationRequest(): LocationRequest {
        val locationRequest = LocationRequest.create()
        // Asks for an update about every 10 s, accepts them as often as every 5 s, and uses
        // balanced power accuracy.
        locationRequest.setInterval(10_000L)
        locationRequest.setFastestInterval(5_000L)
        return locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    }

    private inner class LocationCallback : com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // The last entry is the newest fix in the batch, and an empty batch returns early,
            // keeping the previous values.
            val location = locationResult?.locations?.lastOrNull() ?: return
            val latitude = location.latitude
            val longitude = location.longitude
            // The qualified this is needed because the local vals above shadow the outer
            // properties.
            this@LocationTracker.latitude = latitude
            this@LocationTracker.longitude = longitude
            ErrorLogger.d("Update location latitude: $latitude, longitude: $longitude")
        }
    }
}
