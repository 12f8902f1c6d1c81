/*
 * Connects the promotion code screen to its view model through state changes alone. The submit
 * button sets SubmittingState. PromoCodeResultCollector turns that into LoadingState2 and starts
 * the request. The dismiss handlers of the two dialogs put the form back into EditingState, and
 * both keep the referral URL from the template meta repository.
 */
package sc.stamp.appmaker.template.ui.others

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import app.core2.WebAction
import kotlinx.coroutines.launch
import app.others.ActionPromoCodeInputToUserPromotionScreen
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.others.PromotionCodeContent.PromotionUiState

/**
 * 招待コードの入力画面の本体。送信すると送信中の状態にし ([PromoCodeResultCollector] が送ります)、
 * 成功のダイアログを閉じると友達紹介の画面へ、エラーのダイアログを閉じると入力に戻ります。
 * 「招待コードについて」はアプリの紹介ページ ([realPromotionCode]) があるときだけ出します。
 */
@Composable
fun PromoCodeInputScaffold(fragment: PromoCodeInputFragment, realPromotionCode: String?, state: PromotionUiState) {
    val viewModel = fragment.viewModel
    // Read on each composition and copied into every EditingState that the dismiss handlers
    // create.
    val referralUrl = Appmaker.getTemplateAppMetaRepository().referralUrl
    Scaffold { padding ->
        PromotionCodeContent.PromotionCodeScreen(
            uiState = state,
            onClickSubmitButton = { code -> viewModel.mutableState.value = PromotionUiState.SubmittingState(code) },
            onClickAboutPromotionCode = realPromotionCode?.let { url ->
                { fragment.findNavController().navigate(WebAction(url, ABOUT_TRACKING_SCREEN, null)) }
            },
            onDismissSuccessDialog = {
                viewModel.mutableState.value = PromotionUiState.EditingState("", referralUrl)
                fragment.findNavController().navigate(
                    ActionPromoCodeInputToUserPromotionScreen(fragment.getString(R.string.title_user_promotion))
                )
            },
            onDismissErrorDialog = {
                viewModel.mutableState.value = PromotionUiState.EditingState(state.promotionCode, referralUrl)
            },
            modifier = Modifier.fillMaxSize().padding(padding),
        )
    }
}

/**
 * 送信中の状態になったら、読み込み中にしてコードを送ります。結果は [DispatchPromoCodeRequest] が状態にします。
 */
fun PromoCodeResultCollector(fragment: PromoCodeInputFragment, state: PromotionUiState) {
    // Only SubmittingState starts a request. Switching to LoadingState2 at once means a later call
    // with the new state does nothing, so one submit sends one request.
    if (state is PromotionUiState.SubmittingState) {
        fragment.viewModel.mutableState.value = PromotionUiState.LoadingState2(state.promotionCode)
        // 状態が変わるとこの呼び出しは取り消されるので、送信は ViewModel の scope で行います
        fragment.viewModel.viewModelScope.launch { DispatchPromoCodeRequest(fragment.viewModel, state.promotionCode).run() }
    }
}

/**
 * Passed as the tracking label of the WebAction that opens the about page.
 */
private const val ABOUT_TRACKING_SCREEN = "招待コードについて"
