/*
 * Two profile keys, each mapped to its lowercase string in value.
 */
package app.line;

public enum ProfileKey {
    NAME("name"),
    RELATION("relation");

    public final String value;

    ProfileKey(String str) {
        this.value = str;
    }
}
