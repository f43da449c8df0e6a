/*
 * Typed wrapper over one SharedPreferences file. It offers generic putExtra and get pairs for any
 * key, named accessors for user name and email, and the registration stored as separate keys and
 * rebuilt into a RegistrationModel. Unread counts are kept as one JSON string. Every write uses
 * apply, so reads see it at once while the disk write happens later. Getters return a fixed
 * default for a missing key instead of failing.
 */
package com.bradelix.revtwolibdataaccess;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradelix.revtwolibmodels.enumerations.ModeEnum;
import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Every value lives in the "bradelix" SharedPreferences file, so all instances share it.
 */
public class PreferencesHelper {
    private static final String PREFS_NAME = "bradelix";
    private static final String USERNAME = "username";
    private static final String EMAIL = "email";
    private static final String UNREAD_MESSAGES = "unreadMessages";
    private static final String DEVICE_ID = "deviceId";
    private static final String TOKEN = "token";
    private static final String SECRET_KEY = "secretKey";
    private static final String PRODUCT_KEY = "productKey";
    private static final String PRODUCT_ID = "productId";
    private static final String FIREBASE_PATH = "firebasePath";
    // TicketManager also stores the chat token under this key when it gets a new one.
    private static final String CHAT_TOKEN = "chatToken";
    private static final String MODE = "mode";

    private SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putExtra(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putExtra(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putExtra(String key, Long value) {
        // Boxed Long: a null argument fails with a NullPointerException when putLong unboxes it.
        preferences.edit().putLong(key, value).apply();
    }

    public void putExtra(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Null when the key was never stored.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public int getInt(String key) {
        // 0 when missing; a key stored with another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public boolean getBoolean(String key) {
        // false when missing.
        return preferences.getBoolean(key, false);
    }

    public void putUsername(String username) {
        putExtra(USERNAME, username);
    }

    public String getUsername() {
        return getString(USERNAME);
    }

    public void putEmail(String email) {
        putExtra(EMAIL, email);
    }

    public String getEmail() {
        return getString(EMAIL);
    }

    public void putRegistrationModel(RegistrationModel registrationModel) {
        // All fields go through one editor and one apply, so they are stored together. The mode is
        // stored by its enum name.
        preferences.edit()
                .putString(DEVICE_ID, registrationModel.getDeviceId())
                .putString(TOKEN, registrationModel.getToken())
                .putString(SECRET_KEY, registrationModel.getSecretKey())
                .putString(PRODUCT_KEY, registrationModel.getProductKey())
                .putLong(PRODUCT_ID, registrationModel.getProductId())
                .putString(FIREBASE_PATH, registrationModel.getFirebasePath())
                .putString(CHAT_TOKEN, registrationModel.getChatToken())
                .putString(MODE, registrationModel.getModeEnum().name())
                .apply();
    }

    /**
     * Before registration every field is null and the product id 0.
     */
    public RegistrationModel getRegistrationModel() {
        // The mode is read back with valueOf, so a stored name that no longer exists in ModeEnum
        // throws IllegalArgumentException.
        String mode = getString(MODE);
        return new RegistrationModel(getString(DEVICE_ID), getString(TOKEN), getString(SECRET_KEY), getString(PRODUCT_KEY),
                getString(FIREBASE_PATH), getLong(PRODUCT_ID), getString(CHAT_TOKEN), mode == null ? null : ModeEnum.valueOf(mode));
    }

    /**
     * Unread message counts by ticket id; empty when none were stored.
     */
    public HashMap<String, Integer> getUnreadMessages() {
        String json = getString(UNREAD_MESSAGES);
        if (json == null) {
            return new HashMap<>();
        }
        // The TypeToken keeps the generic type, so Gson builds a HashMap<String, Integer>; e.g.
        // {"12":3} gives ticket "12" with 3 unread.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, Integer>>() {}.getType());
    }

    public void persistUnreadMessages(HashMap<String, Integer> unreadMessages) {
        // The whole map replaces the stored JSON each time; an empty map stores "{}", which reads
        // back as an empty map.
        putExtra(UNREAD_MESSAGES, new Gson().toJson(unreadMessages));
    }
}
