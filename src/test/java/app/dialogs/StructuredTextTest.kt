/*
 * Parsing splits the server's HTML into block elements. Each block's inline nodes are merged into
 * runs, and each run becomes one annotated string whose span styles carry the nested inline CSS.
 * CssStyle turns declarations into a TextStyle built on a parent's style, or into a SpanStyle with
 * a fallback colour. The last test renders ContentScope.StructuredText in an activity and reads
 * layout bounds from the semantics tree to check flex spreading, display: none and the stacking of
 * blocks.
 */
package app.dialogs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.appmaker.model.composablehtml.css.CssStyle
import sc.stamp.appmaker.model.composablehtml.html.Element
import sc.stamp.appmaker.model.composablehtml.html.aggregateInlineNode

/**
 * The rules by which the server's HTML with inline CSS becomes Compose text.
 */
@RunWith(RobolectricTestRunner::class)
class StructuredTextTest {

    @Test
    fun blocksStackAndInlineRunsBecomeOneTextWithTheirSpans() {
        // There are two p blocks. The second one nests a span inside a span and contains a br, so
        // runs, nested ranges and line breaks are all covered.
        val nodes = parseStructuredText(
            "<p style=\"font-size: 18px\">冬のおすすめ</p>" +
                "<p>あたたかい<span style=\"color: #E85A1E; text-decoration: underline\">冬の<span style=\"font-weight: bold\">メニュー</span></span>です<br>どうぞ</p>"
        )
        assertEquals(2, nodes.size)
        assertTrue(nodes.all { it is Element.P })
        // The second block's text, spans and br are expected to merge into a single run, so it
        // yields one annotated string.
        val run = (nodes[1] as Element).nodes.aggregateInlineNode()
        assertEquals(1, run.size)
        val text = inlineText(run.single())
        // The br becomes a newline inside the run, and the spans add no characters of their own.
        assertEquals("あたたかい冬のメニューです\nどうぞ", text.text)
        // The span found by its colour covers the outer span's whole text, 冬の plus the nested
        // メニュー. The bold span covers only the nested part, so span ranges follow element nesting.
        val orange = text.spanStyles.single { it.item.color == Color(0xFFE85A1E) }
        assertEquals("冬のメニュー", text.text.substring(orange.start, orange.end))
        assertEquals(TextDecoration.Underline, orange.item.textDecoration)
        val bold = text.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        assertEquals("メニュー", text.text.substring(bold.start, bold.end))
    }

    @Test
    fun textPropertiesPassDownAndTheChildsOwnWin() {
        // The parent starts from a 14sp base, and its own 16px replaces that as 16sp. The
        // line-height of 150% becomes 1.5em.
        val parent = CssStyle.parse("color: #333333; font-size: 16px; text-align: center; line-height: 150%")
            .toTextStyle(TextStyle(fontSize = 14.sp))
        // The child uses the parent as its base. It keeps the parent's size and alignment,
        // replaces the colour, adds letter spacing, and its 20px line height overrides the
        // parent's percentage.
        val child = CssStyle.parse("color: #ff0000; letter-spacing: 2px; line-height: 20px").toTextStyle(parent)
        assertEquals(Color(0xFF333333), parent.color)
        assertEquals(16.sp, parent.fontSize)
        assertEquals(TextAlign.Center, parent.textAlign)
        assertEquals(1.5.em, parent.lineHeight)
        assertEquals(Color.Red, child.color)
        assertEquals(16.sp, child.fontSize)
        assertEquals(TextAlign.Center, child.textAlign)
        assertEquals(2.sp, child.letterSpacing)
        assertEquals(20.sp, child.lineHeight)
    }

    @Test
    fun aSpanStyleTakesTheDefaultColourOnlyWhenItHasNone() {
        val grey = Color(0x99000000)
        // The fallback colour applies only when the declarations set none. A set colour wins, and
        // #11223380 shows that the last byte of an eight-digit hex becomes alpha:
        // Color(0x80112233).
        assertEquals(grey, CssStyle.parse("font-size: 14px").toSpanStyle(grey).color)
        assertEquals(14.sp, CssStyle.parse("font-size: 14px").toSpanStyle(grey).fontSize)
        assertEquals(Color(0x80112233), CssStyle.parse("color: #11223380").toSpanStyle(grey).color)
        // A three-digit hex expands each digit, so #ff0 gives the opaque Color(0xFFFFFF00).
        assertEquals(Color(0xFFFFFF00), CssStyle.parse("background-color: #ff0").toSpanStyle(grey).background)
    }

    @Test
    fun htmlWithAnotherTagIsShownAsItsText() {
        // The ul is not among the tags handled here, so the whole input falls back to one node
        // whose text joins the blocks with single spaces.
        val nodes = parseStructuredText("<p>セール</p><ul><li>鍋</li><li>おでん</li></ul>")
        assertEquals("セール 鍋 おでん", inlineText(nodes.single()).text)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun aFlexRowSpreadsItsItemsAndDisplayNoneHides() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ContentScope.StructuredText(
                "<div style=\"display: flex; justify-content: space-between\"><span>左</span><span>右</span></div>" +
                    "<p style=\"display: none\">隠す</p><p style=\"text-align: right\">下</p>"
            )
        }
        // Runs the queued main-looper work so that composition and layout finish before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = mutableMapOf<String, SemanticsNode>()
        // Maps each displayed text to its unmerged semantics node. A later node with the same text
        // would replace an earlier one.
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { shown[it.text] = node }
            node.children.forEach(::collect)
        }
        fun find(view: View) {
            // Any view that is a RootForTest hosts a Compose semantics tree. The walk starts at
            // the decor view and descends through every ViewGroup to find such views.
            if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(activity.window.decorView)
        // 隠す is absent, so display: none removes the block from the semantics tree altogether.
        assertEquals(setOf("左", "右", "下"), shown.keys)
        // space-between puts the first item at the left edge and the last against the right edge.
        // The 0.5 tolerance absorbs rounding, and the later p must start at or below the flex
        // row's bottom.
        assertEquals(0f, shown.getValue("左").boundsInRoot.left, 0.5f)
        assertEquals(360f, shown.getValue("右").boundsInRoot.right, 0.5f)
        assertTrue(shown.getValue("右").boundsInRoot.left > 300f)
        assertTrue(shown.getValue("下").boundsInRoot.top >= shown.getValue("左").boundsInRoot.bottom)
    }
}
