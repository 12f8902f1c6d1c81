/*
 * Holds a single shared Oid constant built from a fixed dotted identifier string.
 */
package app.config;

import oid.Oid;

public interface OidConstants {
    public final static Oid oid = new Oid("1.2.250.1.223.101.256.1");
}
