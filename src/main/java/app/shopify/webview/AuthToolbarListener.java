/*
 * On each navigation change in the auth flow, publishes the destination's title argument to the
 * activity's view model and sets the toolbar's navigation icon. The auth method passed in the
 * activity's launch intent decides which destinations count as entry screens. Those screens get a
 * close icon and every other destination gets a back icon. The activity's binding must be set
 * before the first destination change, or the listener throws.
 */
package app.shopify.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.io.Serializable;
import java.util.Set;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.databinding.NavigationTitleBinding;

import kotlin.NoWhenBranchMatchedException;

import sc.stamp.appmaker.template.ui.account.AuthActivity;

/**
 * AuthActivityの画面遷移時にタイトルとtoolbarのナビゲーションアイコンを更新するリスナー
 */
public final class AuthToolbarListener implements NavController.OnDestinationChangedListener {
    public final AuthActivity activity;

    public AuthToolbarListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        AuthActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
        TemplateAppMetaViewModel viewModel = activity.getViewModel();
        // The title falls back to the empty string when there are no arguments or the stored title
        // is null, so the meta state is always given a non-null string.
        Object title = "";
        if (bundle != null) {
            Object value = bundle.getString("title", "");
            if (value != null) {
                title = value;
            }
        }

        viewModel.getMetaState().setValue((String) title);
        Set<Integer> returnIconAuthScreens = null;

        NavigationTitleBinding binding = activity.binding;
        // Throws if the activity's binding is not initialised yet; the title has already been
        // published at this point, so it stays set even when this throws.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Intent intent = activity.getIntent();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        Serializable extra = intent.getSerializableExtra("sc.stamp.appmaker.template.intent_auth_method");
        Object result;
        if (extra instanceof Serializable) {
            result = extra;
        } else {
            result = null;
        }

        AuthMethod auth = (AuthMethod) result;
        // A missing extra falls back to UNSPECIFIED, so the switch below never sees null.
        if (auth == null) {
            auth = AuthMethod.UNSPECIFIED;
        }

        // Example: ordinal 0 gives only auth_screen the close icon. Ordinals 1 and 2 share the
        // three-screen set, so login_screen shows close and auth_screen shows back. Any other
        // ordinal throws.
        switch (auth.ordinal()) {
            case 0:
                returnIconAuthScreens = kotlin.collections.SetsKt.setOf(R.id.auth_screen);
                break;
            case 1:
            case 2:
                returnIconAuthScreens = kotlin.collections.SetsKt.setOf(new Integer[]{
                        R.id.create_account_screen, R.id.login_screen,
                        R.id.shopify_web_screen
                });
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        int navigationIcon;
        if (returnIconAuthScreens.contains(destination.getId())) {
            navigationIcon = R.drawable.ic_close;
        } else {
            navigationIcon = R.drawable.ic_back;
        }

        binding.toolbar.setNavigationIcon(navigationIcon);
    }
}
