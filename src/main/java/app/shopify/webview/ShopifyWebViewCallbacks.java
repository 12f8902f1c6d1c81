/*
 * Groups two callbacks for the web view fragment. The result of a launched activity drives the
 * fragment's registration state machine, and a pull-to-refresh gesture reloads the web view.
 */
package app.shopify.webview;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.WebViewBinding2;

import sc.stamp.appmaker.model.shopify.RegistrationStateMachine;
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment;

public final class ShopifyWebViewCallbacks implements ActivityResultCallback<ActivityResult>,
        SwipeRefreshLayout.OnRefreshListener {
    public final ShopifyWebViewFragment fragment;

    public ShopifyWebViewCallbacks(ShopifyWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A RESULT_OK code fires the linked-success event, and any other code, cancel included, fires
     * the failure event. If the view model has no state machine, the result is dropped.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        ActivityResult it = result;
        int ignored = ShopifyWebViewFragment.REQUEST_CODE;
        ShopifyWebViewFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        com.tinder.StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine;
        // -1 is Activity.RESULT_OK
        if (it.getResultCode() == -1) {
            stateMachine = fragment.getViewModel().getRegistrationStateMachine();
            if (stateMachine != null) {
                stateMachine.transition(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken.INSTANCE);
                return;
            }
        } else {
            stateMachine = fragment.getViewModel().getRegistrationStateMachine();
            if (stateMachine != null) {
                stateMachine.transition(RegistrationStateMachine.Event.OnLinkedSNSWithStampsAccessTokenFailed.INSTANCE);
                return;
            }
        }
        return;
    }

    /**
     * Reloads whatever page the web view currently holds, and throws if the fragment's binding is
     * not set.
     */
    @Override
    public final void onRefresh() {
        int ignored = ShopifyWebViewFragment.REQUEST_CODE;
        ShopifyWebViewFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The binding is read at refresh time rather than captured, so it reflects the fragment's
        // current view.
        WebViewBinding2 binding = fragment.binding;
        if (binding != null) {
            binding.webView.reload();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
