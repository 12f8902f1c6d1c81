package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's LineAccessToken (not served by the registry): the access token that a
 * sign-in hands back.
 */
public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
