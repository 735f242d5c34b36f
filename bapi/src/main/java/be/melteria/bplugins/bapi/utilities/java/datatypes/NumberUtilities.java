/*
 * Tests whether a string parses as an int, short or long by attempting the parse and catching
 * NumberFormatException; isLong reuses toLong.
 */
package be.melteria.bplugins.bapi.utilities.java.datatypes;

public class NumberUtilities {

    public static boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Out-of-range text fails here, so "70000" gives false; null also ends in
     * NumberFormatException and so gives false.
     */
    public static boolean isShort(String input) {
        try {
            Short.parseShort(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isLong(String input) {
        try {
            toLong(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static long toLong(String input) {
        return Long.parseLong(input);
    }
}
