package app.shopify.webview;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.core2.Appmaker;

import sc.stamp.appmaker.template.ui.account.ProfileRegisterActivity;

/**
 * Passes each destination's arguments to Appmaker; destinations without arguments are skipped, not
 * reported as empty.
 */
public final class ProfileRegisterTrackingListener implements NavController.OnDestinationChangedListener {
    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int ignored = ProfileRegisterActivity.INITIAL_VALUE;
        bf.l_2.f(controller, "<anonymous parameter 0>");
        bf.l_2.f(destination, "<anonymous parameter 1>");
        if (bundle != null) {
            Appmaker.AppConfig.getAnalyticsTracker().handleArguments(bundle);
        }
    }
}
