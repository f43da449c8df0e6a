/*
 * Single stateless static helper; every call builds its own Mac, so concurrent calls share
 * nothing.
 */
package com.bradelix.revtwolibmodels.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashUtils {

    /**
     * The request signature: HMAC-SHA256 of data keyed by key, as lowercase hex.
     */
    public static String getSHA256KeyData(String data, String key) {
        Charset utf8 = Charset.forName("UTF-8");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(utf8))) {
                // %02x keeps leading zeros, so each byte is exactly two hex digits and the 32-byte
                // digest gives 64 characters. A negative byte prints as its unsigned value.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // Checked security failures become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
