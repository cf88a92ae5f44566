package com.evrirel.mcd.joblibrary.util;

/**
 * Static conversion helpers for byte arrays and MCD names.
 */
public final class Conversions {

    /**
     * Maximum number of characters taken from each word of a long name when building a short name.
     */
    private static final int MAXIMUM_WORD_LENGTH_IN_SHORT_NAME = 5;

    /**
     * Hexadecimal digits used by {@link #byteArray2String(byte[])}.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * No instances, only static methods.
     */
    private Conversions() {
    }

    /**
     * Converts a byte array (e.g. a PDU) to its hexadecimal representation: two upper-case hex digits per byte,
     * separated by blanks, e.g. "62 F1 87".
     *
     * @param pBytes The bytes to convert.
     * @return The hexadecimal representation of the bytes, an empty string for an empty array.
     */
    public static String byteArray2String(byte[] pBytes) {

        StringBuilder hexString = new StringBuilder(pBytes.length * 3);

        for (int i = 0; i < pBytes.length; i++) {
            if (i > 0) {
                hexString.append(' ');
            }
            hexString.append(HEX_DIGITS[(pBytes[i] >> 4) & 0x0F]);
            hexString.append(HEX_DIGITS[pBytes[i] & 0x0F]);
        }

        return hexString.toString();
    }

    /**
     * Converts an ODX long name to the short name that is generated from it, prefixed by the given prefix.<br>
     * The long name is split into words at every character that is not an ASCII letter or digit (blanks, underscores,
     * hyphens, dots, ...); these characters are dropped. Each word that starts with a letter is cut to its first five
     * characters and its first character is converted to upper case, the case of the other characters is kept.
     * Each word that starts with a digit (a number) is kept completely. The words are concatenated without separator.<br>
     * Examples:
     * <ul>
     * <li>("", "VW Application Software Version Number") -&gt; "VWAppliSoftwVersiNumbe"</li>
     * <li>("TABROW_", "Gateway Component List") -&gt; "TABROW_GatewCompoList"</li>
     * <li>("", "_VW_Slave_FAZIT_string") -&gt; "VWSlaveFAZITStrin"</li>
     * </ul>
     *
     * @param pPrefix The prefix of the short name, e.g. "TABROW_" or "" for none; it is prepended unchanged.
     * @param pLongName The long name to convert.
     * @return The prefix followed by the short name built from the long name.
     */
    public static String longName2ShortName(String pPrefix, String pLongName) {

        StringBuilder shortName = new StringBuilder(pPrefix);
        int startOfWord = -1;

        for (int i = 0; i <= pLongName.length(); i++) {
            if ((i < pLongName.length()) && isAsciiLetterOrDigit(pLongName.charAt(i))) {
                if (startOfWord < 0) {
                    startOfWord = i;
                }
            } else if (startOfWord >= 0) {
                appendWordToShortName(shortName, pLongName.substring(startOfWord, i));
                startOfWord = -1;
            }
        }

        return shortName.toString();
    }

    /**
     * Appends a word of a long name to a short name: a number completely, any other word cut to its first five
     * characters with the first character in upper case.
     *
     * @param pShortName The short name to append to.
     * @param pWord The word, consisting of at least one ASCII letter or digit.
     */
    private static void appendWordToShortName(StringBuilder pShortName, String pWord) {

        if (Character.isDigit(pWord.charAt(0))) {
            pShortName.append(pWord);
        } else {
            pShortName.append(Character.toUpperCase(pWord.charAt(0)));
            pShortName.append(pWord, 1, Math.min(pWord.length(), MAXIMUM_WORD_LENGTH_IN_SHORT_NAME));
        }
    }

    /**
     * Checks whether a character may be part of a word of a short name.
     *
     * @param pCharacter The character to check.
     * @return true, if the character is an ASCII letter or digit.
     */
    private static boolean isAsciiLetterOrDigit(char pCharacter) {

        return ((pCharacter >= 'A') && (pCharacter <= 'Z'))
            || ((pCharacter >= 'a') && (pCharacter <= 'z'))
            || ((pCharacter >= '0') && (pCharacter <= '9'));
    }
}
