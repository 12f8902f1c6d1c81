/*
 * Passes every navigation destination's arguments to the shared analytics tracker so that screen
 * changes can be recorded.
 */
package app.shopify.webview;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.core2.Appmaker;

public final class SocialPlusTrackingListener implements NavController.OnDestinationChangedListener {
    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
        // No tracker call happens when the destination has no arguments.
        if (bundle != null) {
            Appmaker.AppConfig.getAnalyticsTracker().handleArguments(bundle);
        }
    }
}
