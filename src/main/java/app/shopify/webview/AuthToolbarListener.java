package app.shopify.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.io.Serializable;
import java.util.List;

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
        int ignored = AuthActivity.INITIAL_CODE;
        AuthActivity activity = this.activity;
        bf.l_2.f(activity, "this$0");
        bf.l_2.f(controller, "<anonymous parameter 0>");
        bf.l_2.f(destination, "destination");
        TemplateAppMetaViewModel viewModel = (TemplateAppMetaViewModel) activity.viewModel.getValue();
        Object title = "";
        if (bundle != null) {
            Object value = bundle.getString("title", "");
            if (value != null) {
                title = value;
            }
        }

        // Publishes an empty title when the destination carries no "title" argument.
        viewModel.currentMetaTitle.j((String) title);
        List<Integer> returnIconAuthScreens = null;

        NavigationTitleBinding binding = activity.binding;
        if (binding == null) {
            bf.l_2.l("binding");
            throw null;
        }

        Intent intent = activity.getIntent();
        bf.l_2.e(intent, "getIntent(...)");
        // A missing extra becomes UNSPECIFIED below, but a Serializable of another type fails the
        // AuthMethod cast.
        Serializable extra = intent.getSerializableExtra("sc.stamp.appmaker.template.intent_auth_method");
        Object result;
        if (extra instanceof Serializable) {
            result = extra;
        } else {
            result = null;
        }

        AuthMethod auth = (AuthMethod) result;
        if (auth == null) {
            auth = AuthMethod.UNSPECIFIED;
        }

        // Branches on ordinal, so reordering the AuthMethod constants changes which screens get
        // the close icon; an ordinal above 2 throws.
        switch (auth.ordinal()) {
            // Ordinal 0 shows close only on the auth screen.
            case 0:
                returnIconAuthScreens = a9.z_2.J(R.id.auth_screen);
                break;
            case 1:
            case 2:
                returnIconAuthScreens = a9.z_2.K(new Integer[]{
                        R.id.create_account_screen, R.id.login_screen,
                        R.id.shopify_web_screen
                });
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Destinations in the chosen list get the close icon, and every other destination gets
        // back.
        int navigationIcon;
        if (returnIconAuthScreens.contains(destination.getId())) {
            navigationIcon = R.drawable.ic_close;
        } else {
            navigationIcon = R.drawable.ic_back;
        }

        binding.toolbar.setNavigationIcon(navigationIcon);
    }
}
