/*
 * Defines Compose input fields for a profile form: a free text field, a date field and a gender
 * field, each drawn as an optional gray label, a 5 dp gap, then a full-width rounded Material
 * TextField. The date and gender fields disable the TextField so it cannot be typed into, and open
 * a picker when tapped. Their chosen values reach the caller only through the onValueChanged
 * callbacks. Every field reads its value from its parameters, so the caller must store the new
 * value and recompose to show it. Only the gender field keeps state of its own, which is whether
 * its menu is open.
 */
package app.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.util.formatDate
import app.util.year as calendarYear
import app.util.setDateTimeFields
import app.util.showDatePicker
import java.util.Calendar
import java.util.Date
import sc.stamp.appmaker.data.type.Gender
import theme.LocalTypography as LocalAppmakerTypography

/**
 * Uses the app typography's label style with its color replaced by gray; each field below shows it
 * only when its label is not null.
 */
@Composable
fun ContentScope.FieldLabel(label: String, modifier: Modifier = Modifier) {
    Text(text = label, modifier = modifier, style = LocalAppmakerTypography.current.label.copy(color = Color(0xFF969696)))
}

/**
 * Shows a null value as an empty field. The caller's callback gets the edited text, and the field
 * shows nothing new until the caller passes that text back in value.
 */
@Composable
fun ContentScope.ProfileTextField(
    value: String?,
    onValueChanged: (String) -> Unit,
    keyboardType: KeyboardType,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    singleLine: Boolean = false,
    label: String? = null,
    enabled: Boolean = true,
) {
    Column(modifier = modifier) {
        label?.let {
            FieldLabel(label = it)
            Spacer(modifier = Modifier.height(5.dp))
        }
        // The singleLine parameter only picks the keyboard action (true gives Done, false gives
        // Next), because the field itself is fixed to one line with maxLines 1.
        // KeyboardType.Password also turns on masking of the typed text.
        TextField(
            value = value ?: "",
            // Line breaks are stripped so the field always holds a single line
            onValueChange = { onValueChanged(it.replace("\n", "")) },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = enabled,
            placeholder = placeholder?.let {
                {
                    Text(it, style =  LocalAppmakerTypography.current.secondary.copy(color = Color(0xFF969696)))
                }
            },
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = if (singleLine) ImeAction.Done else ImeAction.Next),
            visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
            shape = RoundedCornerShape(5),
            colors = TextFieldDefaults.textFieldColors(),
        )
    }
}

/**
 * The default initialDate is built with setDateTimeFields from the current year minus 30,
 * Calendar.JANUARY and 1; for a current year N that gives year N - 30. It only seeds the picker
 * and is never shown in the field.
 */
@Composable
fun ContentScope.DateField(
    date: Date?,
    onValueChanged: (Date) -> Unit,
    modifier: Modifier = Modifier,
    valueText: String? = null,
    initialDate: Date? = Date().apply { setDateTimeFields(Date().calendarYear - 30, Calendar.JANUARY, 1) },
    label: String? = null,
) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        label?.let {
            FieldLabel(label = it)
            Spacer(modifier = Modifier.height(5.dp))
        }
        // Disabled so the text cannot be edited. The disabled colors are overridden with onSurface
        // so the value does not look grayed out. A set date is shown as yyyy/MM/dd, and a null
        // date shows the placeholder instead.
        TextField(
            value = date?.let { formatDate("yyyy/MM/dd", it) } ?: "",
            onValueChange = { },
            enabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The picker opens on the current date if there is one, else on initialDate,
                    // else on today, since a caller may pass null for initialDate.
                    context.showDatePicker(
                        date ?: initialDate ?: Date(),
                        DateSelectionAction(onValueChanged),
                    )
                },
            placeholder = valueText?.let {
                {
                    Text(valueText, style = LocalAppmakerTypography.current.secondary.copy(color = Color(0xFF969696)))
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(5),
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = MaterialTheme.colors.onSurface,
                disabledPlaceholderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            ),
        )
    }
}

/**
 * Shows the selected gender's localized text in a read-only field. Tapping the field opens a
 * dropdown listing every Gender entry.
 */
@Composable
fun ContentScope.GenderField(
    gender: Gender?,
    onValueChanged: (Gender) -> Unit,
    modifier: Modifier = Modifier,
    valueText: String? = null,
    label: String? = null,
    expanded: Boolean = false,
) {
    val context = LocalContext.current
    // Remembered without keys, so the expanded parameter only sets the starting state, and later
    // changes to it are ignored. The state object itself is handed to each item's click action.
    val expandedState = remember { mutableStateOf(expanded) }
    var isExpanded by expandedState
    Column(modifier = modifier) {
        label?.let {
            FieldLabel(label = it)
            Spacer(modifier = Modifier.height(5.dp))
        }
        // The menu is anchored to the top start of the field
        Box(modifier = Modifier.wrapContentSize(Alignment.TopStart), contentAlignment = Alignment.TopStart) {
            // The field is disabled, so it cannot be typed into. The clickable modifier is the
            // only way to open the menu.
            TextField(
                value = gender?.getLocalizedDisplayValue(context).orEmpty(),
                onValueChange = { },
                enabled = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { isExpanded = true },
                placeholder = valueText?.let {
                    {
                        Text(it, style = LocalAppmakerTypography.current.secondary.copy(color = Color(0xFF969696)))
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(5),
                colors = TextFieldDefaults.textFieldColors(
                    disabledTextColor = MaterialTheme.colors.onSurface,
                    disabledPlaceholderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                ),
            )

             // Dismissing the menu, such as by tapping outside it, sets the shared state to false
             // to close it.
             DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false }
            ) {
                // Adds one item per enum entry, in declaration order.
                Gender.entries.forEach {
                    // Keyed on the callback and the entry, so a new click action is built only
                    // when one of them changes.
                    DropdownMenuItem(
                        onClick = remember(onValueChanged, it) { GenderSelectAction(onValueChanged, it, expandedState) },
                        content = genderMenuItemContent(it, context),
                    )
                }
            }
        }

    }
}
