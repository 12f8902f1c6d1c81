package strings;

/**
 * Formats a member code for reading: groups of four characters counted from its end, split by
 * spaces ("123456789" gives "1 2345 6789"). A null code gives null.
 */
public final class CodeFormatter {
    private CodeFormatter() {
    }

    public static String groupReversed(String code) {
        if (code == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(code);
        for (int i = code.length() - 4; i > 0; i -= 4) {
            result.insert(i, ' ');
        }
        return result.toString();
    }
}
