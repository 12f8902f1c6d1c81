/*
 * One callback object serves several interfaces: the int kind chosen at construction picks a
 * branch inside onActivityResult and onTaskResult, and target is cast to whatever owner object the
 * invoked method needs. apply evaluates a two-piece transfer curve, exchange verifies an access
 * token and stores it encrypted, and onActivityResult handles a file-chooser permission result, a
 * check-in result and a code-reader permission result. onTaskResult releases a latch or forwards a
 * task outcome, and onAvailable hooks an analytics connector into a listener holder. The caller
 * must pair kind and target with the method that will run, or the casts throw ClassCastException.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsConnector;
import app.analytics.ListenerRegistration;
import app.breadcrumbs.Listener;
import app.core.ListenerBuffer;
import app.core.ValueHolder;
import app.crashlytics.ListenerHolder;
import app.crashlytics.ListenerRecord;
import app.crashutil.MenuItemIdSelector;
import app.databinding.MainScreenBinding;
import app.helpers.IntentExtras;
import app.inject.Deferred;
import app.inject.DeferredValue;
import app.lang.NullChecks;
import app.line.LineApiResponse;
import app.line.ResponseCode;
import app.lineapi.LineAuthClient;
import app.linehttp.ApiRequest;
import app.linetoken.TokenInput;
import app.linetoken.TokenResult;
import app.linetoken.TokenStore;
import app.lineurl.UrlUtils;
import app.logging.Logger;
import app.observe.Observable;
import app.reader.CodeReaderType;
import app.scheduling.Scheduler;
import app.signals.Signals;
import app.tasks.TaskCallbacks;
import app.tasks.TaskListener;
import app.tasks.TaskResult;
import app.template.FileChooserHandler;
import app.template.WebFragment2;
import app.util.BottomNavItem;
import app.util.DialogUtilsKt;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineCredential;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import sc.stamp.appmaker.data.Checkin;
import sc.stamp.appmaker.data.type.AppItemType;
import sc.stamp.appmaker.template.ui.TemplateActivity;
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity;
import sc.stamp.appmaker.template.ui.screen.MelteZoFragment;
import sc.stamp.appmaker.template.ui.web.WebTopFragment;

public final class ResultHandler
    implements Curve, DeferredValue.AnalyticsListener, TaskListener, Signals.ResultObserver,
    Signals.Observer, LineAuthClient.TokenCall, ActivityResultCallback,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, Observable.Listener {
/**
 * Read only by onActivityResult (8, 9, anything else) and onTaskResult (2, anything else); the
 * other methods ignore it.
 */
public final int kind;
/**
 * Owner object each method casts to its own type: CurveFunction, LineAuthClient, WebFragment2,
 * TemplateActivity, MelteZoFragment, CountDownLatch, TaskCallbacks or ListenerHolder.
 */
public final Object target;

public ResultHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
}

@Override
public final double apply(double d) {
    CurveFunction function = (CurveFunction)this.target;
    NullChecks.checkParameter(function, "$function");
    // A value equal to threshold takes the power branch, not the linear one.
    if (d < function.threshold) {
        return (function.slope * d) + function.linearOffset;
    }
    return Math.pow((d * function.scale) + function.offset, function.exponent) + function.powerOffset;
}

@Override
public final LineApiResponse exchange(TokenInput tokenInput) {
    LineAuthClient lineAuthClient = (LineAuthClient)this.target;
    String[] path = {"oauth2/v2.1", "verify"};
    ApiRequest apiRequest = lineAuthClient.config;
    Uri uri = UrlUtils.buildUri(apiRequest.baseUrl, path);
    String accessToken = tokenInput.accessToken;
    LinkedHashMap accessTokenVerificationRequestData = UrlUtils.buildParams(new String[] {"access_token", accessToken});
    // No extra headers are sent; the token goes only in the request parameters.
    Map<String, String> headers = Collections.emptyMap();
    ApiRequest.Parser parser = ApiRequest.PARSER;

    LineApiResponse tokenResult = apiRequest
            .httpClient
            .request(uri, headers, accessTokenVerificationRequestData, parser);

    // A failed verification returns the server's code and error data before anything is saved, so
    // previously stored values stay as they were.
    if (!tokenResult.isSuccess()) {
        return LineApiResponse.error(tokenResult.responseCode, tokenResult.errorData);
    }

    TokenResult tokenData = (TokenResult)tokenResult.getResponseData();

    // Captured once so the stored issuedClientTime and the returned LineAccessToken carry the same
    // timestamp.
    long issuedClientTime = System.currentTimeMillis();
    try {
        // Persist the verified token in encrypted form
        TokenStore tokenStore = lineAuthClient.tokenStore;
        long expiresIn = tokenData.expiresIn;
        String refreshToken = tokenInput.refreshToken;
        String preferenceName = tokenStore.preferenceName;
        // Mode 0 is Context.MODE_PRIVATE. apply() queues the write asynchronously, so only
        // exceptions thrown while encrypting or building the edit reach the catch below.
        tokenStore.context.getSharedPreferences(preferenceName, 0).edit()
                .putString("accessToken", tokenStore.encryptString(accessToken))
                .putString("expiresIn", tokenStore.encryptLong(expiresIn))
                .putString("issuedClientTime", tokenStore.encryptLong(issuedClientTime))
                .putString("refreshToken", tokenStore.encryptString(refreshToken))
                .apply();
    } catch (Exception e) {
        // Any exception becomes INTERNAL_ERROR with its message appended, and no credential is
        // returned.
        return LineApiResponse.error(ResponseCode.INTERNAL_ERROR, new LineApiError("save access token fail:" + e.getMessage()));
    }

    // The expiry comes from the verify response and not from tokenInput, so the server's value
    // wins.
    return LineApiResponse.success(new LineCredential(
            new LineAccessToken(tokenInput.accessToken, tokenData.expiresIn, issuedClientTime),
            tokenData.idToken));
}

@Override
public final void onActivityResult(Object obj) {
    int i = this.kind;
    Object obj2 = this.target;
    switch (i) {
        case 8: {
            // Kind 8 handles a map of permission name to granted flag before opening the web file
            // picker.
            WebFragment2 webFragment = (WebFragment2)obj2;
            Map permissions = (Map)obj;
            int num = WebFragment2.ZERO;
            NullChecks.checkParameter(webFragment, "this$0");
            Context context = webFragment.requireContext();
            NullChecks.checkNotNull(permissions);

            FileChooserHandler chooser = webFragment.fileChooser;
            ActivityResultLauncher launcher = webFragment.filePickerLauncher;

            chooser.getClass();
            NullChecks.checkParameter(launcher, "launcher");
            // An empty map launches the picker directly; otherwise a single false entry cancels
            // the whole request.
            if (permissions.isEmpty()) {
                chooser.launch(context, launcher);
                return;
            }
            Iterator entries = permissions.entrySet().iterator();
            while (entries.hasNext()) {
                if (!((Boolean)((Map.Entry)entries.next()).getValue()).booleanValue()) {
                    ValueCallback callback = chooser.callback;
                    if (callback != null) {
                        // Delivers null to the pending callback, which ends the request with no
                        // files chosen.
                        callback.onReceiveValue(null);
                    }
                    // Both references are cleared so a later chooser request cannot reuse a
                    // callback that has already been answered.
                    chooser.callback = null;
                    chooser.pendingCallback = null;
                    return;
                }
            }
            chooser.launch(context, launcher);
            return;
        }
        case 9: {
            // Kind 9 handles the check-in screen's result: it shows the check-in, then refreshes
            // the card tab if that tab is on screen.
            TemplateActivity activity = (TemplateActivity)obj2;
            ActivityResult activityResult = (ActivityResult)obj;
            int index = TemplateActivity.INITIAL_TAB_INDEX;
            NullChecks.checkParameter(activity, "this$0");

            // -1 is Activity.RESULT_OK; a cancelled result, missing data or a missing check-in
            // extra all return without a dialog.
            if (activityResult.getResultCode() != -1) {
                return;
            }
            Intent data = activityResult.getData();
            if (data == null) return;

            Checkin checkin = (Checkin)IntentExtras.getExtra(data, "sc.stamp.appmaker.template.intent_checkin");
            if (checkin == null) return;

            DialogUtilsKt.showAlertDialog$default(activity, checkin.getTitle(), checkin.getDetail(), null, 4);

            // Returns when no CARD item exists in the bottom navigation, so no reload is tried.
            BottomNavItem flash = IntentExtras.findNavItem(activity.navItems, AppItemType.CARD);
            if (flash == null) return;

            MainScreenBinding activityBinding = activity.binding;
            // throwUninitialized always throws, so the throw null after it is never reached.
            if (activityBinding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            // The fragment is reloaded only when the card tab is the one currently selected.
            if (activityBinding.bottomNav.getSelectedItemId() != flash.id) return;
            Fragment fragmentNav = activity.currentNavFragment();

            // If another fragment type is current, the dialog still shows but nothing is reloaded.
            WebTopFragment webFlash = (fragmentNav instanceof WebTopFragment) ? (WebTopFragment)fragmentNav : null;
            if (webFlash != null) {
                webFlash.reload();
            }
            return;
        }
        default: {
            // Any other kind handles a single permission result: false does nothing, and true
            // opens the code reader from the fragment's host activity.
            MelteZoFragment melteZo = (MelteZoFragment)obj2;
            Boolean boolResult = (Boolean)obj;
            int index = MelteZoFragment.initialIndex;
            NullChecks.checkParameter(melteZo, "this$0");
            NullChecks.checkNotNull(boolResult);

            if (!boolResult.booleanValue()) return;

            int requestId = CodeReaderActivity.requestCode;
            FragmentActivity hostActivity = melteZo.requireActivity();
            CodeReaderType barcodeType = CodeReaderType.CHECKIN;
            CodeReaderActivity.Companion.start(hostActivity);
            return;
        }
    }
}

@Override
public final Object onTaskResult(TaskResult task) {
    // Always returns null, whatever the branch.
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
        case 2: {
            // Kind 2 counts the latch down whether the task succeeded or failed, so a thread
            // waiting on it is released in both cases.
            CountDownLatch latch = (CountDownLatch)obj;
            ExecutorService executorService = MenuItemIdSelector.executor;
            latch.countDown();
            return null;
        }
        default: {
            TaskCallbacks callbacks = (TaskCallbacks)obj;
            ExecutorService executorService2 = MenuItemIdSelector.executor;
            // A failed task whose error is null calls neither onSuccess nor onFailure.
            if (task.isSuccessful()) {
                callbacks.onSuccess(task.getValue());
            } else if (task.getError() != null) {
                callbacks.onFailure(task.getError());
            }
            return null;
        }
    }
}

@Override
public final void onAvailable(Deferred analyticsConnectorDeferred) {
    ListenerHolder listenerHolder = (ListenerHolder)this.target;
    listenerHolder.getClass();
    Logger logger = Logger.LOGGER;
    logger.log("AnalyticsConnector now available.");
    AnalyticsConnector analyticsConnector = (AnalyticsConnector)analyticsConnectorDeferred.get();
    // Wraps the connector as the callback the Scheduler below is built with.
    ValueHolder analyticsCallback = new ValueHolder(8, analyticsConnector);
    ListenerRecord listenerRecord = new ListenerRecord();
    ListenerRegistration unregister = analyticsConnector.registerListener("clx", listenerRecord);

    if (unregister == null) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
        }
        unregister = analyticsConnector.registerListener("crash", listenerRecord);
        if (unregister != null) {
            Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null);
        }
    }

    if (unregister != null) {
        logger.log("Registered Firebase Analytics listener.");
        ListenerBuffer listenerBuffer = new ListenerBuffer(4);
        Scheduler eventsDispatcher = new Scheduler(analyticsCallback, TimeUnit.MILLISECONDS);

        // The lock on listenerHolder makes copying the pending listeners and publishing the new
        // buffer and scheduler one step for any other code that locks the holder.
        synchronized (listenerHolder) {
            for (Listener pendingListener : (ArrayList<Listener>)listenerHolder.pending) {
                listenerBuffer.add(pendingListener);
            }

            listenerRecord.buffer = listenerBuffer;
            listenerRecord.scheduler = eventsDispatcher;

            listenerHolder.buffer = listenerBuffer;
            listenerHolder.scheduler = eventsDispatcher;
        }

        return;
    }

    // Reached only when both registrations returned null.
    logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
}
}
