package app.card.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meltezo.MelteZo
import app.modifier.dropShadow
import app.modifier.padding
import sc.stamp.appmaker.data.screen.component.SearchBar
import sc.stamp.appmaker.data.screen.component.SearchBarContent
import sc.stamp.appmaker.data.screen.content.Destination
import sc.stamp.appmaker.model.composablehtml.css.CssStyle
import app.dialogs.ContentScope
import app.dialogs.DrawIcon
import app.dialogs.toComposeColor
import app.dialogs.toFontWeight
import app.dialogs.toTextDecoration

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MelteZo.EmptyScreenHolder.SearchBarComponent(
    attributes: SearchBar.Attributes,
    content: SearchBarContent,
    onSearch: (onSearch: Destination) -> Unit,
    modifier: Modifier = Modifier
) {
    // The query text is held only here. The decoration box reads it to decide whether to show the
    // placeholder, and the Search action reads it when building the URL.
    var text by remember { mutableStateOf("") }
    // Shared with the text field's focusRequester modifier so that a click on the container can
    // move focus into the field.
    val focusRequester = remember { FocusRequester() }
    // A missing background color leaves the container transparent instead of falling back to a
    // theme color.
    val containerColor = attributes.searchBarContainer.backgroundColor?.toColor() ?: Color.Transparent
    val cornerRadius = attributes.searchBarContainer.cornerRadius
    // One shape is reused for background and clip, so both follow the same corner radius.
    val shape: Shape = RoundedCornerShape(cornerRadius)
    // Used by the container click and handed to the decoration box; the text field itself is not
    // given this source.
    val interactionSource = remember { MutableInteractionSource() }
    // Parsed on each composition; its color, size, weight, spacing, background and decoration feed
    // the TextStyle built inside the Row.
    val textAndIconColor = CssStyle.parse(attributes.searchBarContainer.textStyle)
    val icon = content.icon
    val iconStyle = attributes.searchBarContainer.iconStyle

    // Tapping anywhere on the container moves the focus into the text field
    var containerModifier = modifier
        .clickable(interactionSource = interactionSource, indication = null) { focusRequester.requestFocus() }
        .dropShadow(attributes.searchBarContainer.dropShadow, cornerRadius)
        .background(containerColor, shape)
        .clip(shape)
    val border = attributes.searchBarContainer.border
    val borderWidth = border?.width
    val borderColor = border?.color?.toColor()
    // The border is added only for a non-null, non-zero width, and a width without a color draws a
    // transparent stroke. It is chained after clip, and the Row padding below comes after it, so
    // the content is inset inside the border.
    if (borderWidth != null && borderWidth != 0.dp) {
        containerModifier = containerModifier.border(
            borderWidth,
            borderColor ?: Color.Transparent,
            RoundedCornerShape(cornerRadius)
        )
    }

    // Padding is the last modifier, inside background and border, and spacedBy puts the configured
    // gap between the icon and the field.
    Row(
        modifier = containerModifier.padding(attributes.searchBarContainer.padding),
        horizontalArrangement = Arrangement.spacedBy(attributes.searchBarContainer.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is placed first, so the field with fillMaxWidth takes the width left after it.
        ContentScope.DrawIcon(icon, iconStyle)
        // Each property falls back when the parsed style lacks it: color and font size to
        // LocalTextStyle, letter spacing and background to Unspecified, and weight and decoration
        // to null. A CSS font size with value 16 becomes 16.sp.
        val textStyle = TextStyle(
            color = textAndIconColor.color?.toComposeColor() ?: LocalTextStyle.current.color,
            fontSize = textAndIconColor.fontSize?.value?.sp ?: LocalTextStyle.current.fontSize,
            fontWeight = textAndIconColor.fontWeight?.toFontWeight(),
            letterSpacing = textAndIconColor.letterSpacing?.value?.sp ?: TextUnit.Unspecified,
            background = textAndIconColor.backgroundColor?.toComposeColor() ?: Color.Unspecified,
            textDecoration = textAndIconColor.textDecoration?.toTextDecoration(),
        )
        // ImeAction.Search gives the keyboard a search key, and pressing it runs the onSearch
        // action. For a query key q and the text "a b", appendQueryParameter adds q=a%20b to the
        // search URL, and that whole URL is then encoded again as the url parameter of the web
        // view URI. The decoration box uses zero content padding and a transparent background, so
        // the container's own padding and color show through.
        BasicTextField(
            modifier = Modifier.focusRequester(focusRequester).fillMaxWidth(),
            value = text,
            onValueChange = { text = it },
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    val url = Uri.parse(content.search.url)
                    val builder = url.buildUpon().appendQueryParameter(content.search.query, text)
                    // The search results are opened in the in-app web view
                    val webViewUrl = Uri.parse("native://webview").buildUpon()
                        .appendQueryParameter("url", builder.build().toString())
                        .build().toString()
                    onSearch(Destination("", webViewUrl))
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                val textColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                TextFieldDefaults.TextFieldDecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    placeholder = SearchBarPlaceholder(content, attributes),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = textColor,
                        disabledTextColor = textColor.copy(alpha = ContentAlpha.disabled),
                        backgroundColor = Color.Transparent,
                        cursorColor = Color(0xFF333333),
                    ),
                    contentPadding = PaddingValues(0.dp),
                )
            },
        )
    }
}
