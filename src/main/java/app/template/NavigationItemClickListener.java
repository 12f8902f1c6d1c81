/*
 * Handles a tap on a menu entry built from a navigation item. QR items post a show-QR event when
 * the user is logged in and a require-login event otherwise. WebView items parse their link into a
 * Uri, classify it with getUriType, and open it according to that type: in the in-app web
 * activity, a custom tab, a PDF viewer, an external browser, a parsed intent: URI, or a plain VIEW
 * intent. Any other item type does nothing. Each path returns true, so the tap is always reported
 * as consumed.
 */
package app.template;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import java.net.URISyntaxException;
import java.util.Objects;

import app.util.ActivityLauncherUtil;
import app.util.ContextUtilsKt;
import app.core2.Appmaker;
import app.support.ConsumableEvent;
import kotlin.Unit;
import logging.ErrorLogger;
import sc.stamp.appmaker.data.UniversalNavigationItem;
import sc.stamp.appmaker.model.UriType;
import sc.stamp.appmaker.model.UriTypeKt;
import sc.stamp.appmaker.template.ui.TemplateActivity;
import sc.stamp.appmaker.template.ui.TemplateViewModel;
import sc.stamp.appmaker.template.ui.web.WebActivity;

public final class NavigationItemClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Source of the type and link read on each tap.
     */
    public final UniversalNavigationItem navigationItem;
    /**
     * Used as the context for every launch and as the source of the view model.
     */
    public final TemplateActivity activity;

    public NavigationItemClickListener(UniversalNavigationItem universalNavigationItem, TemplateActivity templateActivity) {
        this.navigationItem = universalNavigationItem;
        this.activity = templateActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        UniversalNavigationItem universalNavigationItem = this.navigationItem;
        TemplateActivity templateActivity = this.activity;

        UniversalNavigationItem.Type type = universalNavigationItem.getType();
        switch (type) {
            case QR:
                TemplateViewModel viewModel = templateActivity.getViewModel();
                // Login state is read from the global auth repository at tap time, so the event
                // chosen follows the current session.
                if (Appmaker.AppConfig.getAuthRepository().isLoggedIn()) {
                    // A new ConsumableEvent wrapper is created on each tap, so a repeated tap
                    // posts a fresh value.
                    viewModel.getShowQrEvent().setValue(new ConsumableEvent<>(Unit.INSTANCE));
                    return true;
                }
                viewModel.getRequireLoginEvent().setValue(new ConsumableEvent<>(Unit.INSTANCE));
                return true;
            case WebView:
                break;
            default:
                return true;
        }
        // A missing link leads to no action, but the tap is still reported as handled.
        String link = universalNavigationItem.getLink();
        Uri uri = link != null ? Uri.parse(link) : null;
        if (uri == null) {
            return true;
        }
        String uri2 = uri.toString();
        if (uri2 == null) {
            return true;
        }
        // The Uri's type decides which opener runs below.
        UriType uriType = UriTypeKt.getUriType(uri);
        switch (uriType) {
            case SHOPIFY: {
                // The web activity gets the URL with null title and tracking-screen extras.
                // BRARIZO, STAMPS and UNKNOWN launch it the same way.
                Intent intent = new Intent(templateActivity, WebActivity.class);
                intent.putExtra("sc.stamp.appmaker.template.intent_url", uri2);
                intent.putExtra("sc.stamp.appmaker.template.intent_title", (String) null);
                intent.putExtra("sc.stamp.appmaker.template.intent_tracking_screen", (String) null);
                ActivityLauncherUtil.startActivity(templateActivity, intent);
                break;
            }
            case BRARIZO: {
                Intent intent = new Intent(templateActivity, WebActivity.class);
                intent.putExtra("sc.stamp.appmaker.template.intent_url", uri2);
                intent.putExtra("sc.stamp.appmaker.template.intent_title", (String) null);
                intent.putExtra("sc.stamp.appmaker.template.intent_tracking_screen", (String) null);
                ActivityLauncherUtil.startActivity(templateActivity, intent);
                break;
            }
            case STAMPS: {
                Intent intent = new Intent(templateActivity, WebActivity.class);
                intent.putExtra("sc.stamp.appmaker.template.intent_url", uri2);
                intent.putExtra("sc.stamp.appmaker.template.intent_title", (String) null);
                intent.putExtra("sc.stamp.appmaker.template.intent_tracking_screen", (String) null);
                ActivityLauncherUtil.startActivity(templateActivity, intent);
                break;
            }
            case HTTP:
                // HTTP and OPENABLE_INSIDE_BROWSER both open in a custom tab inside the app's
                // flow.
                ContextUtilsKt.openCustomTab(templateActivity, uri, null);
                break;
            case PDF:
                // PDF links go to a PDF viewer instead of the web views.
                ContextUtilsKt.openPdfViewer(templateActivity, uri, null);
                break;
            case OPENABLE_INSIDE_BROWSER:
                ContextUtilsKt.openCustomTab(templateActivity, uri, null);
                break;
            case OPENABLE_OUTSIDE_BROWSER:
                // Hands the URI to a browser outside the app.
                ContextUtilsKt.openExternalUrl(templateActivity, uri, null);
                break;
            case INTENT_SCHEME: {
                String uriString = uri.toString();
                Intent intent;
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, which parses intent: URIs. A malformed
                    // URI is logged and nothing opens.
                    intent = Intent.parseUri(uriString, 1);
                } catch (URISyntaxException e) {
                    ErrorLogger.e(e);
                    return true;
                }
                // Launching requires a package named in the intent that is not this app's own
                // package. An intent with no package, or one aimed at this app, opens nothing.
                String str = intent.getPackage();
                if (str != null && !Objects.equals(templateActivity.getPackageName(), str)) {
                    try {
                        templateActivity.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // When the target app is not installed, its store page opens through the
                        // market scheme. If no store app handles it, the failure is logged.
                        ContextUtilsKt.launchViewIntent(templateActivity, Uri.parse("market://details?id=".concat(str)));
                    }
                }
                break;
            }
            case CUSTOM_SCHEME: {
                String str2 = uri.toString();
                try {
                    // Any app that claims ACTION_VIEW for this scheme may handle it. With no
                    // handler the failure is only logged.
                    templateActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str2)));
                } catch (ActivityNotFoundException e2) {
                    ErrorLogger.e(e2);
                }
                break;
            }
            case UNKNOWN: {
                Intent intent = new Intent(templateActivity, WebActivity.class);
                intent.putExtra("sc.stamp.appmaker.template.intent_url", uri2);
                intent.putExtra("sc.stamp.appmaker.template.intent_title", (String) null);
                intent.putExtra("sc.stamp.appmaker.template.intent_tracking_screen", (String) null);
                ActivityLauncherUtil.startActivity(templateActivity, intent);
                break;
            }
            // Any other UriType value opens nothing.
            default:
                break;
        }
        return true;
    }
}
