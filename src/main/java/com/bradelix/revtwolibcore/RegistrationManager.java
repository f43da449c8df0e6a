/*
 * Injects its helpers, initialises the network layer, then sends a description of the device with
 * a signature built from the keys; the result arrives on the two listeners. On success it stores
 * the registration model and the chat extras, and sets up the named Firebase app once per process.
 * It then starts the call service if calls are enabled, and only after all of that calls
 * onSuccess. On failure, onError gets the underlying cause.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.bradelix.revtwolibcore.device.DeviceInfo;
import com.bradelix.revtwolibcore.device.SystemAndSettingsInfo;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.ModeEnum;
import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.bradelix.revtwolibmodels.responses.InitializeResponse;
import com.bradelix.revtwolibmodels.utils.HashUtils;

import javax.inject.Inject;

/**
 * Registers the device with the backend, signed with HashUtils.getSHA256KeyData(productKey +
 * deviceId, secretKey). Only a successful registration stores anything.
 */
public class RegistrationManager implements IRegistrationManager {

    // The chat database; the product's node (firebase_path) lies under it, as ChatManager reads "firebase_url".
    private static final String FIREBASE_URL = "https://chat-project.example";

    @Inject
    PreferencesHelper preferencesHelper;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    SystemAndSettingsInfo systemAndSettingsInfo;

    @Override
    public void register(final String productKey, final String secretKey, final ModeEnum mode, final boolean enableCalls,
                         final Context context, final Callback<Void> callback) {
        // Must come first: the three @Inject fields read below stay null until this injection
        // runs.
        DaggerWrapperCore.getInstance()
                .getCoreComponent(context)
                .inject(this);
        // Done before getDefaultInstance is used on the next lines.
        BradeLixNetwork.initialize(context);
        // The device id is both sent and signed. With productKey "P" and device id "D", the signed
        // text is "PD".
        final String deviceId = deviceInfo.getDeviceId(context);
        BradeLixNetwork.getDefaultInstance().register(productKey, HashUtils.getSHA256KeyData(productKey + deviceId, secretKey), deviceId,
                deviceInfo.getDeviceName(), deviceInfo.getDeviceOS(context), deviceInfo.getDeviceModel(),
                systemAndSettingsInfo.getApplicationVersion(context), systemAndSettingsInfo.getLanguageCode(), mode, enableCalls,
                new Response.Listener<InitializeResponse>() {
                    @Override
                    public void onResponse(InitializeResponse response) {
                        // The registration answer carries no chat token; keep the one ticket answers stored ("chatToken").
                        preferencesHelper.putRegistrationModel(new RegistrationModel(deviceId, response.getToken(), secretKey, productKey,
                                response.getFirebasePath(), response.getProductId(), preferencesHelper.getString("chatToken"), mode));
                        // The base URL joined to the product's path, e.g. path "p1" gives
                        // FIREBASE_URL + "/p1".
                        preferencesHelper.putExtra("firebase_url", FIREBASE_URL + "/" + response.getFirebasePath());
                        preferencesHelper.putExtra("avatarBase", response.getAvatarBase());
                        // Stored as well as acted on below.
                        preferencesHelper.putExtra("enableCalls", enableCalls);
                        // A registration repeated in the same process keeps the app already set up.
                        try {
                            FirebaseApp.getInstance("BRADELIX_INSTANCE");
                        } catch (IllegalStateException e) {
                            // The app is configured with the base database URL; the product's node
                            // lives only in firebase_url.
                            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setDatabaseUrl(FIREBASE_URL)
                                    .setApplicationId(context.getPackageName()).build(), "BRADELIX_INSTANCE");
                        }
                        if (enableCalls) {
                            // The call service starts only when enableCalls is true.
                            context.startService(new Intent(context, CallReceiverService.class));
                        }
                        // apply updates the in-memory preferences at once, so the values are
                        // readable when onSuccess runs, even before they reach disk.
                        callback.onSuccess(null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley wraps failures. The wrapped cause is passed when there is one;
                        // otherwise the VolleyError itself is passed, e.g. for a server error
                        // response.
                        callback.onError(error.getCause() != null ? error.getCause() : error);
                    }
                });
    }
}
