/*
 * Shows one chip per Gender entry in a row, highlighting the chip that equals the given gender. A
 * click only reports the chosen entry through the callback, so the highlight moves when the caller
 * passes the new gender back in. A null gender leaves every chip unselected.
 */
package app.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import sc.stamp.appmaker.data.type.Gender
import app.util.getAccentColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContentScope.GenderSelector(
    gender: Gender?,
    onSelectGender: (Gender) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // Chips follow the declaration order of Gender.entries.
        Gender.entries.forEachIndexed { index, gen ->

            val selected = gen == gender

            // Spacers go only between chips, never before the first, so three entries would get
            // two 12.dp gaps.
            if (index > 0) {
                Spacer(Modifier.width(12.dp))
            }
            Chip(
                colors = if (selected) {
                    val context = LocalContext.current
                    val inspectionMode = LocalInspectionMode.current
                    // The selected chip gets the accent as background and white content.
                    ChipDefaults.chipColors(
                        // Previews use a fixed accent colour, the app reads it from the context
                        backgroundColor = if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(context)),
                        contentColor = Color.White
                    )
                } else {
                    // Unselected chips keep the default Material chip colours.
                    ChipDefaults.chipColors()
                },
                onClick = { onSelectGender(gen) },
                content = { Text(text = gen.getLocalizedDisplayValue(LocalContext.current)) }
            )
        }
    }
}
