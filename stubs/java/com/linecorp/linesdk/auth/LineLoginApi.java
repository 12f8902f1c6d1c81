package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

/**
 * Stand-in for the LINE SDK's sign-in (LINE isn't here, and the SDK is not served by the registry):
 * the login intent opens {@link LineAuthenticationActivity}, which signs in this device's LINE user
 * at once; the result intent is read back into a {@link LineLoginResult}, as with the SDK.
 */
public final class LineLoginApi {
    static final String EXTRA_ACCESS_TOKEN = "com.linecorp.linesdk.access_token";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class);
    }

    /**
     * The sign-in's outcome: no intent is an error, an intent without a token a cancel (the user
     * backed out), else a success with the token.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null);
        }
        String token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)));
    }
}
