/*
 * Inflates the reload error layout under the app theme and wraps its root in ReloadBinding. It
 * checks that the binding holds the layout's views, tags the root with itself, and shows the text
 * it was given.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import jp.co.amiyakitei_group.amiyakitei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReloadBindingTest {

    @Test
    fun bindsTheMessageIntoTheViewsThatTheLayoutTagsForIt() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.error_reloadable_item, null, false) as ViewGroup

        val binding = ReloadBinding(null, root)
        binding.setText("通信エラーが発生しました")
        // Data binding applies a set variable on its next binding pass, so the message view is
        // read only after the pending bindings run.
        binding.executePendingBindings()

        assertSame(root.getChildAt(0), binding.message)
        assertSame(root.findViewById(R.id.reload_button), binding.reloadButton)
        assertSame(binding, root.getTag(R.id.dataBinding))
        assertEquals("通信エラーが発生しました", binding.message.text.toString())
    }
}
