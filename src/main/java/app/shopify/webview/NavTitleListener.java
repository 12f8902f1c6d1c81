/*
 * Destination listener shared by two activities and chosen by the type code given at construction.
 * A type of 0 casts the activity to SocialPlusProfileRegisterActivity, and any other value casts
 * it to ECMigrationActivity. Both branches set the activity title from the destination's title
 * argument and then set the toolbar navigation icon. Both throw if the activity's binding is not
 * yet initialised.
 */
package app.shopify.webview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.databinding.ToolbarBinding;
import app.databinding.ToolbarBinding2;

import sc.stamp.appmaker.template.ui.account.SocialPlusProfileRegisterActivity;
import sc.stamp.appmaker.template.ui.ec_migration.ECMigrationActivity;

/**
 * 各Activityのtoolbarを更新するリスナー
 */
public final class NavTitleListener implements NavController.OnDestinationChangedListener {
    /**
     * Selects the branch in onDestinationChanged: only 0 is matched, and every other value takes
     * the default branch.
     */
    public final int type;
    public final AppCompatActivity activity;

    public NavTitleListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int type = this.type;
        // The close icon is the default: the type 0 branch always uses it, and the other branch
        // uses it only on the ec_migration destination.
        int navigationIcon = R.drawable.ic_close;
        AppCompatActivity activity = this.activity;
        switch (type) {
            case 0: {
                SocialPlusProfileRegisterActivity socialPlusActivity = (SocialPlusProfileRegisterActivity) activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socialPlusActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
                // The title is empty when there are no arguments or the title argument is null.
                String title = "";
                if (bundle != null) {
                    Object value = bundle.getString("title", "");
                    if ((String) value != null) {
                        title = (String) value;
                    }
                }

                socialPlusActivity.setTitle(title);
                ToolbarBinding binding = socialPlusActivity.binding;
                if (binding != null) {
                    binding.toolbar.setNavigationIcon(navigationIcon);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                ECMigrationActivity ecMigrationActivity = (ECMigrationActivity) activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ecMigrationActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
                // Here the fallback is the home title string rather than empty. Bundle.getString
                // returns this fallback for a missing or null title, so the home title shows
                // unless a title argument is given.
                String title = ecMigrationActivity.getString(R.string.title_home);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                if (bundle != null) {
                    Object value = bundle.getString("title", title);
                    Object result = title;
                    if ((String) value != null) {
                        result = (String) value;
                    }

                    title = (String) result;
                }

                ecMigrationActivity.setTitle(title);
                ToolbarBinding2 binding = ecMigrationActivity.binding;
                if (binding != null) {
                    int icon;
                    // Example: arriving at ec_migration shows the close icon, and any other
                    // destination shows the back icon.
                    if (destination.getId() == R.id.ec_migration) {
                        icon = navigationIcon;
                    } else {
                        icon = R.drawable.ic_back;
                    }

                    binding.toolbar.setNavigationIcon(icon);
                    return;
                }

                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
