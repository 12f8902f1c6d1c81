package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's LineApiError (com.linecorp.linesdk, not served by the registry): the
 * error part of an API response, with the members that the app calls.
 */
public class LineApiError {
    /** The error of a response that has none. */
    public static final LineApiError DEFAULT = new LineApiError(-1, (String) null);

    private final int httpResponseCode;
    private final String message;

    public LineApiError(int httpResponseCode, String message) {
        this.httpResponseCode = httpResponseCode;
        this.message = message;
    }

    public LineApiError(String message) {
        this(-1, message);
    }

    public LineApiError(Exception e) {
        this(-1, e.toString());
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LineApiError)) return false;
        LineApiError that = (LineApiError) o;
        return httpResponseCode == that.httpResponseCode
                && (message == null ? that.message == null : message.equals(that.message));
    }

    @Override
    public int hashCode() {
        return 31 * httpResponseCode + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LineApiError{httpResponseCode=" + httpResponseCode + ", message='" + message + "'}";
    }
}
