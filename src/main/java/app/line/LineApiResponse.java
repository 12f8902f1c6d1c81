/*
 * Result wrapper for a LINE SDK call, holding a response code, optional data and error details.
 * success and error build instances, and isSuccess checks the code. getResponseData returns the
 * data or throws, so callers should test isSuccess first. A null success payload maps to the
 * single shared EMPTY instance.
 */
package app.line;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

import java.util.NoSuchElementException;

public final class LineApiResponse<R> {
    public final LineApiError errorData;
    public final R responseData;

    public final LineApiResponseCode responseCode;

    public LineApiResponse(LineApiResponseCode responseCode, R responseData, LineApiError lineApiError) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.errorData = lineApiError;
    }

    public static <T> LineApiResponse<T> error(LineApiResponseCode responseCode, LineApiError lineApiError) {
        return new LineApiResponse<>(responseCode, null, lineApiError);
    }

    public static <T> LineApiResponse<T> success(T data) {
        // success(null) returns EMPTY, which reports success but whose getResponseData throws.
        if (data == null) {
            return (LineApiResponse<T>) EMPTY;
        } else {
            return new LineApiResponse<>(LineApiResponseCode.SUCCESS, data, LineApiError.DEFAULT);
        }
    }

    /**
     * Throws NoSuchElementException for every error response and for EMPTY, because both hold null
     * data.
     */
    public final R getResponseData() {
        R data = this.responseData;
        if (data != null) return data;
        throw new NoSuchElementException("response data is null. Please check result by isSuccess before.");
    }

    public final boolean isSuccess() {
        return this.responseCode == LineApiResponseCode.SUCCESS;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LineApiResponse.class != obj.getClass()) {
            return false;
        }
        LineApiResponse<?> lineApiResponse = (LineApiResponse) obj;
        if (this.responseCode != lineApiResponse.responseCode) {
            return false;
        }
        R data = this.responseData;
        Object otherData = lineApiResponse.responseData;
        // Null-safe data check: two null payloads count as equal.
        if (data != null ? !data.equals(otherData) : otherData != null) return false;
        // equals and hashCode dereference errorData and responseCode without a null check. Both
        // must be non-null, and the success paths always pass LineApiError.DEFAULT.
        return this.errorData.equals(lineApiResponse.errorData);
    }

    @Override
    public final int hashCode() {
        LineApiResponseCode responseCode = this.responseCode;
        R data = this.responseData;
        // Computes errorHash + 31 × (31 × codeHash + dataHash). For example, code hash 2, null
        // data and error hash 5 give 5 + 31 × 62 = 1927.
        return this.errorData.hashCode() + ((((responseCode.hashCode() + 0) * 31) + (data != null ? data.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "LineApiResponse{errorData=" +
                this.errorData +
                ", responseCode=" +
                this.responseCode +
                ", responseData=" +
                this.responseData +
                '}';
    }

    /**
     * Carries no data, so the unchecked cast in success() fits any type parameter.
     */
    public static final LineApiResponse<?> EMPTY = new LineApiResponse(LineApiResponseCode.SUCCESS, null, LineApiError.DEFAULT);
}
