package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's Scope (not served by the registry): a permission that a sign-in asks
 * for.
 */
public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
