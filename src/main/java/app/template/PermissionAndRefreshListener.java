/*
 * Serves two callbacks for WebFragment2. A swipe-to-refresh gesture reloads the fragment. A
 * Boolean permission result answers the WebView PermissionRequest waiting in the fragment's
 * permission handler: true grants every resource it asked for, false denies it. The pending slot
 * is cleared in both cases, so each request is answered at most once.
 */
package app.template;

import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PermissionAndRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Boolean> {
    public final WebFragment2 fragment;

    @Override
    public final void onRefresh() {
        WebFragment2 this$0 = this.fragment;
        int i2 = WebFragment2.ZERO;
        // The reload is left entirely to the fragment.
        this$0.reload();
    }

    @Override
    public final void onActivityResult(Boolean it) {
        Boolean granted = (Boolean) it;
        WebFragment2 this$0 = this.fragment;
        int i2 = WebFragment2.ZERO;
        boolean isGranted = (boolean) granted;
        // This shared slot holds the request that was waiting on the permission prompt. It may
        // already be empty.
        PermissionRequestHandler.PendingRequest pendingRequest = this$0.permissionHandler.pendingRequest;
        if (isGranted) {
            PermissionRequest request = pendingRequest.request;
            if (request != null) {
                String[] resources = request.getResources();
                // A null resource list becomes an empty array, so grant always gets a non-null
                // array.
                if (resources == null) {
                    resources = new String[0];
                }
                request.grant(resources);
            }
            // Clearing the slot keeps a later result from answering a request that has already
            // been granted.
            pendingRequest.request = null;
            return;
        }
        PermissionRequest request2 = pendingRequest.request;
        if (request2 != null) {
            request2.deny();
        }
        // Cleared after a denial too, so the next prompt starts with an empty slot.
        pendingRequest.request = null;
    }

    public PermissionAndRefreshListener(WebFragment2 webFragment2) {
        this.fragment = webFragment2;
    }
}
