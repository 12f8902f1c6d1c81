/*
 * Stand-in for maps-compose (com.google.maps.android.compose, not in this build's libraries): the
 * members that the app calls. A map is a renderer that isn't here: GoogleMap draws a plain grey
 * area that hands a tap on it to onMapClick with the camera's target; markers draw nothing.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/** Where the map's camera looks. */
class CameraPositionState(var position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f))

/** A marker's place on the map. */
class MarkerState(var position: LatLng = LatLng(0.0, 0.0))

/** Which of the map's controls and gestures are on. */
data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = CameraPositionState(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: (LatLng) -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Box(modifier = modifier.background(Color(0xFFE0E0E0)).clickable { onMapClick(cameraPositionState.position.target) }) {
        content()
    }
}

@Composable
fun Marker(state: MarkerState = MarkerState()) {
}
