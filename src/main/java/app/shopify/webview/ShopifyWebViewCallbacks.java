package app.shopify.webview;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.WebViewBinding2;

import sc.stamp.appmaker.model.shopify.RegistrationStateMachine;
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment;

/**
 * One instance serves as both the login result callback and the pull-to-refresh listener for the
 * same fragment.
 */
public final class ShopifyWebViewCallbacks implements ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener {
    public final ShopifyWebViewFragment fragment;

    public ShopifyWebViewCallbacks(ShopifyWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult it = (ActivityResult) result;
        int ignored = ShopifyWebViewFragment.REQUEST_CODE;
        ShopifyWebViewFragment fragment = this.fragment;
        bf.l_2.f(fragment, "this$0");
        wd.a_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect> stateMachine;
        // -1 is Activity.RESULT_OK
        if (it.getResultCode() == -1) {
            stateMachine = fragment.getViewModel().stateMachine;
            // With no state machine, the result is dropped without any event.
            if (stateMachine != null) {
                stateMachine.c(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken.INSTANCE);
                return;
            }
        } else {
            // Every other result code, cancel included, is reported as a failed link.
            stateMachine = fragment.getViewModel().stateMachine;
            if (stateMachine != null) {
                stateMachine.c(RegistrationStateMachine.Event.OnLinkedSNSWithStampsAccessTokenFailed.INSTANCE);
                return;
            }
        }
        return;
    }

    @Override
    public final void onRefresh() {
        int ignored = ShopifyWebViewFragment.REQUEST_CODE;
        ShopifyWebViewFragment fragment = this.fragment;
        bf.l_2.f(fragment, "this$0");
        WebViewBinding2 binding = fragment.binding;
        if (binding != null) {
            // Reloads whatever page is showing now, not the page first loaded.
            binding.webView.reload();
        } else {
            bf.l_2.l("binding");
            throw null;
        }
    }
}
