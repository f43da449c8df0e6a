/*
 * Static helpers that look up resource ids by name in the calling app's own package, and derive a
 * value from a registration through HashUtils.
 */
package com.bradelix.revtwolibcore.util;

import android.content.Context;

import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.bradelix.revtwolibmodels.utils.HashUtils;

public class LibraryUtils {
    public static int getViewId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static String getMac(RegistrationModel registrationModel) {
        // Device id and token are joined with no separator, so "d1" and "t9" give "d1t9", and the
        // secret key goes in as the second argument.
        return HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey());
    }
}
