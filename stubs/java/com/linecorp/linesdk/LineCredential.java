package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's LineCredential (not served by the registry): what a sign-in proves,
 * its access token.
 */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
