package com.linecorp.linesdk.auth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.linecorp.linesdk.Scope;

/**
 * Stand-in for the LINE SDK's LineAuthenticationParams (not served by the registry): the scopes
 * that a sign-in asks for.
 */
public class LineAuthenticationParams {
    private final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = Collections.unmodifiableList(new ArrayList<>(scopes));
    }

    public static class Builder {
        private List<Scope> scopes = Collections.emptyList();

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
