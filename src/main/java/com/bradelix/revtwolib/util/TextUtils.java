package com.bradelix.revtwolib.util;

/**
 * Static helpers for formatting display text.
 */
public class TextUtils {

    /**
     * Gets initials from a user's name (John Smith = JS)
     * @param username
     * @return
     */
    public static String getInitials(String username) {
        int num = 0;
        String[] usernameParts = username.split(" ");
        String initials = "";

        for (String part : usernameParts) {
            // Empty parts from repeated spaces are skipped; at most two initials, so "Mary Ann
            // Lee" gives "MA" and "" gives "".
            if (num < 2 && part.length() > 0) {
                initials += part.substring(0, 1).toUpperCase();
                num++;
            }
        }

        return initials;
    }
}
