package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the LINE SDK's sign-in screen (LINE isn't here): it signs in this device's LINE user
 * without asking and finishes with the result. The user is made on the first sign-in and kept, so
 * later sign-ins are the same LINE account.
 */
public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences store = getSharedPreferences("com.linecorp.linesdk.stand_in", MODE_PRIVATE);
        String token = store.getString("access_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("access_token", token).apply();
        }
        setResult(RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, token));
        finish();
    }
}
