/*
 * Converts booleans to 1 or 0 and to Yes or No labels, and converts integers back.
 */
package com.bradelix.revtwolibmodels.utils;

public class BooleanUtils {

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Only exactly 1 maps to true, so 0, 2 and -1 all give false.
     */
    public static boolean fromInt(int value) {
        return value == 1;
    }

    public static String toString(boolean value) {
        return value ? "Yes" : "No";
    }
}
