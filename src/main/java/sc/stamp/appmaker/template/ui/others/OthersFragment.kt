/*
 * Hosts the Others tab. OthersScreen composes the content and is given this fragment. The fragment
 * offers it a view model, a camera-permission launcher that opens the code reader when permission
 * is granted, and callbacks for items that need a login and for state changes.
 */
package sc.stamp.appmaker.template.ui.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.common.AppHelpers
import app.others.ActionOthersToAuth
import app.util.getViewModelFactory
import sc.stamp.appmaker.data.OtherItem
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity
import sc.stamp.appmaker.template.ui.others.OthersPage.OthersUiState
import theme.AppTheme

/**
 * 「その他」タブ: 下のタブに入らなかった項目の一覧。項目を押すと [OpenItemFunction] がその種類の画面を開きます。
 */
class OthersFragment : Fragment() {

    /**
     * Scoped to this fragment and public, so the composed screen can reach it through the
     * fragment.
     */
    val viewModel: OthersViewModel by viewModels { getViewModelFactory() }

    /** カメラの権限を求め、許可されたら会員カードを読み取ります */
    val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) CodeReaderActivity.Launcher.start(requireActivity())
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { OthersScreen(this@OthersFragment) } }
        }

    /** 会員向けの項目をログインせずに押したとき: 会員登録・ログインの画面を開きます */
    fun onLoginRequired(item: OtherItem) {
        // Navigates to the auth screen, passing the tapped item's name and the fixed
        // AUTH_TRACKING_SCREEN label as its arguments.
        findNavController().navigate(ActionOthersToAuth(item.name, AUTH_TRACKING_SCREEN))
    }

    /** 読み直しがログインの期限切れで失敗したら、ログアウトの案内を出します (ほかの失敗は一覧の上に出ます) */
    fun onUiStateChanged(state: OthersUiState) {
        // Any ErrorState is passed to showFragmentError with its throwable and false; every other
        // state is ignored here.
        if (state is OthersUiState.ErrorState) AppHelpers.showFragmentError(this, state.throwable, false)
    }

    private companion object {
        const val AUTH_TRACKING_SCREEN = "会員登録／ログイン"
    }
}
