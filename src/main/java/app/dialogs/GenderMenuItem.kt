package app.dialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import sc.stamp.appmaker.data.type.Gender

// Content of a dropdown menu item showing the localized gender label.
fun genderMenuItemContent(gender: Gender, context: Context): @Composable RowScope.() -> Unit = {
    Text(text = gender.getLocalizedDisplayValue(context))
}
