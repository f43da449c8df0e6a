/*
 * Contract for registering the host app with its product and secret keys, mode and calls flag,
 * reporting through callback.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.ModeEnum;

public interface IRegistrationManager {

    void register(String productKey, String secretKey, ModeEnum mode, boolean enableCalls, Context context, Callback<Void> callback);
}
