package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

/**
 * Stand-in for the LINE SDK's sign-in (LINE isn't here, and the SDK is not served by the registry):
 * the login intent opens {@link LineAuthenticationActivity}, which signs in this device's LINE user
 * at once; the result intent is read back into a {@link LineLoginResult}, as with the SDK.
 */
public final class LineLoginApi {
    static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.channel_id";
    static final String EXTRA_ACCESS_TOKEN = "com.linecorp.linesdk.access_token";
    static final String EXTRA_USER_ID = "com.linecorp.linesdk.user_id";
    static final String EXTRA_DISPLAY_NAME = "com.linecorp.linesdk.display_name";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    /**
     * The sign-in's outcome: no intent is an error, an intent without a token a cancel (the user
     * backed out), else a success with the token and the profile.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("Callback intent is null"));
        }
        String token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null) {
            return LineLoginResult.canceled();
        }
        LineProfile profile = new LineProfile(intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_DISPLAY_NAME));
        return LineLoginResult.success(profile, new LineCredential(new LineAccessToken(token)));
    }
}
