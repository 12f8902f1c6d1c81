package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's Scope (not served by the registry): a permission that a sign-in asks
 * for, by its code.
 */
public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
