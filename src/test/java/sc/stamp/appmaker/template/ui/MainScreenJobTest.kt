package sc.stamp.appmaker.template.ui

import app.JobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen as the launcher starts it: the home tab, its tabs from the app's items. */
class MainScreenJobTest : JobTest() {

    @Test
    fun `the start shows the home tab and loads the app's items`() {
        val activity = start()
        assertTrue(texts(activity).contains("ホーム"))
        assertTrue(server.requests.any { it.startsWith("GET /api/app/v2/tmpl/app_items") })
    }
}
