/*
 * Builds the migration screen's view model directly from the repository factory and checks that
 * its two loads report failure and success together. With no session, load() and refresh() both
 * fail, which shows as an Error state and a migration-token error. After a real sign-in through
 * the user repository, RetryAction brings a Success state with the member's card. The token it
 * loads is also the one the template meta repository keeps. The settle extension drives the main
 * looper until neither progress state is LOADING.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import app.JobTest
import android.os.Looper
import app.core2.Appmaker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import java.lang.ref.WeakReference

/**
 * The migration screen's state: the point card and the migration token load together; a failed
 * load shows as an error, and the retry loads both again.
 */
class ECMigrationViewModelTest : JobTest() {

    /**
     * Tries up to 500 times: each round idles the main looper and then sleeps 10 ms so that
     * answers from the server can arrive. It returns the UI state once it is final, or fails with
     * "still loading" after roughly 5 s of sleeping.
     */
    private fun ECMigrationViewModel.settle(): ECMigrationViewModel.UiState {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Both states are checked because load() and refresh() report their progress
            // separately, and a state read while either is still LOADING could still change.
            if (progress.loadState != sc.stamp.appmaker.data.LoadingState.LOADING &&
                progress.refreshState != sc.stamp.appmaker.data.LoadingState.LOADING
            ) return uiState
            Thread.sleep(10)
        }
        throw AssertionError("still loading")
    }

    @Test
    fun `without a session both loads fail and show as an error, and signed in the retry shows the card and keeps the token`() {
        val repositories = Appmaker.getRepositoryFactory()
        val viewModel = ECMigrationViewModel(
            WeakReference(RuntimeEnvironment.getApplication()),
            repositories.shopifyUserRepository(),
            repositories.cardRepository(),
            repositories.templateAppMetaRepository(),
        )
        // Both calls are made before anyone signs in, so each is expected to fail for lack of a
        // session.
        viewModel.load()
        viewModel.refresh()
        assertTrue(viewModel.settle() is ECMigrationViewModel.UiState.Error)
        // The token's failure is held apart from uiState, so it is asserted on its own.
        assertNotNull(viewModel.migrationTokenError.value)

        // loginTemplate suspends, hence runBlocking; getOrThrow makes a failed sign-in fail the
        // test here rather than at the later asserts.
        runBlocking {
            repositories.userRepository().loginTemplate(LoginUserParameters.Data.Email("taro@example.com", "stamp1234")).getOrThrow()
        }
        RetryAction(viewModel).invoke()
        val state = viewModel.settle() as ECMigrationViewModel.UiState.Success
        assertEquals("9900010000028", state.data.attributes.code)
        // The token the screen holds must be the same value the meta repository stores.
        assertEquals(viewModel.getUiStateHolder().migrationToken, Appmaker.getTemplateAppMetaRepository().shopifyMigrationToken)
    }
}
