/*
 * Keeps the profile registration activity's title in step with navigation. Each destination change
 * sets the title from the destination's title argument, or to empty when there is none, and shows
 * a close icon whatever the destination.
 */
package app.shopify.webview;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.databinding.ToolbarOnlyBinding;

import sc.stamp.appmaker.template.ui.account.ProfileRegisterActivity;

/**
 * ProfileRegisterActivityの画面遷移時にタイトルを設定し、toolbarに閉じるアイコンを表示するリスナー
 */
public final class ProfileRegisterToolbarListener implements NavController.OnDestinationChangedListener {
    public final ProfileRegisterActivity activity;

    public ProfileRegisterToolbarListener(ProfileRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        ProfileRegisterActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
        Object title = "";
        if (bundle != null) {
            Object value = bundle.getString("title", "");
            if (value != null) {
                title = value;
            }
        }

        // The title is set before the binding check, so it is applied even if the uninitialised
        // binding then throws.
        activity.setTitle((String) title);
        ToolbarOnlyBinding binding = activity.binding;
        // The icon does not depend on the destination, so every screen in this flow offers closing
        // rather than going back.
        if (binding != null) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_close);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
