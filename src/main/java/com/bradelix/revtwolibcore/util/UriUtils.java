/*
 * A stateless holder of one static percent-encoding helper.
 */
package com.bradelix.revtwolibcore.util;

import java.nio.charset.Charset;

public class UriUtils {

    /**
     * Leaves the RFC 3986 unreserved characters (A-Z a-z 0-9 - . _ ~) and writes every other UTF-8
     * byte as %XX, e.g. "a b/é" gives "a%20b%2F%C3%A9".
     */
    public static String encodeToRFC3986(String value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value.getBytes(Charset.forName("UTF-8"))) {
            // b & 0xFF maps a signed byte to 0 to 255, so a byte of a multi-byte UTF-8 character,
            // e.g. 0xC3 read as -61, never passes the ASCII tests and is always escaped.
            char c = (char) (b & 0xFF);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                // Two upper-case hex digits, zero-padded, e.g. byte 10 gives "%0A".
                sb.append(String.format("%%%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
