/*
 * Detects and rewrites non-ASCII decimal digits one char at a time; both methods count as a digit
 * any char Character.isDigit accepts.
 */
package utils;

/**
 * The app's digit helper: numbers formatted in the default locale may carry
 * digits of another script, e.g. Arabic-Indic "٥٫٥"; these turn them into 0-9.
 */
public final class DigitUtils {

    /** Whether text holds a digit other than 0-9. */
    public static boolean hasNonAsciiDigit(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Character.isDigit accepts every Unicode decimal digit, so only digits outside
            // '0'-'9' count. Empty text returns false.
            if (Character.isDigit(ch) && (ch < '0' || ch > '9')) {
                return true;
            }
        }
        return false;
    }

    /** text with every digit of another script replaced by the same digit in 0-9. */
    public static String toAsciiDigits(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Character.digit gives the digit's value 0-9, which is added to '0'. The example
            // "٥٫٥" becomes "5٫5" because the separator is not a digit.
            result.append(Character.isDigit(ch) ? (char) ('0' + Character.digit(ch, 10)) : ch);
        }
        return result.toString();
    }
}
