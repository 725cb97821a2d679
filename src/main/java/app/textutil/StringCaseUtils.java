package app.textutil;

/**
 * Case helpers for display text.
 */
public final class StringCaseUtils {

    /**
     * Upper-cases the first letter and keeps the rest, so "samsung SM-G" becomes "Samsung SM-G";
     * null and empty text come back as they are.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Character.toUpperCase does not depend on the default locale; only the first char
        // changes.
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
