/*
 * Pure static string transform with no state; the output always has the same length as the input.
 */
package codec;

/**
 * The export file's encoding: ROT13 on the ASCII letters, every other character kept. Applying it
 * twice gives the text back, so the same call writes and reads the file.
 */
public final class Encoder {

    /**
     * Shifts each letter 13 places within its case, wrapping after z; e.g. 'x' gives 23 + 13 = 36,
     * and 36 mod 26 is 10, so 'k'. Digits, punctuation and accented letters pass through
     * unchanged, and null text throws.
     */
    public static String convert(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 'a' && c <= 'z') {
                c = (char) ('a' + (c - 'a' + 13) % 26);
            } else if (c >= 'A' && c <= 'Z') {
                c = (char) ('A' + (c - 'A' + 13) % 26);
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
