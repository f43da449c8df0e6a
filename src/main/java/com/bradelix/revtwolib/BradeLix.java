package com.bradelix.revtwolib;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.Log;

import com.bradelix.revtwolibcore.CustomizationManager;
import com.bradelix.revtwolibcore.ICustomizationManager;
import com.bradelix.revtwolibcore.ILogManager;
import com.bradelix.revtwolibcore.IRegistrationManager;
import com.bradelix.revtwolibcore.ITicketManager;
import com.bradelix.revtwolibcore.BradeLixNetwork;
import com.bradelix.revtwolibcore.ScreenShareActivities;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.LogEntryEnum;
import com.bradelix.revtwolibmodels.enumerations.ModeEnum;

import javax.inject.Inject;

/**
 * This is the class that has all the public static methods.
 */

public class BradeLix {
    
    @Inject
    IRegistrationManager registrationManager;

    @Inject
    ILogManager logManager;

    @Inject
    ITicketManager ticketManager;

    @Inject
    ICustomizationManager customizationManager;

    /**
     * No instance is kept. Each call builds a new BradeLix and injects it again from the core
     * component.
     */
    private static BradeLix getInstance() {
        return new BradeLix();
    }

    BradeLix() {
        DaggerWrapper.getInstance().getBradeLixLibCoreComponent().inject(this);
    }

    /**
     * this function will initialize the library in your app
     *
     * @param productKey product key of the company
     * @param secretKey is the secret key to your account
     * @param mode it can only get values from ModeEnum.values()
     * @param enableCalls enables call support
     * @param applicationContext is the context of the activity from launch activity or any activity that has context
     * @param callback is a callback that will tell you if registration went well
     */
    public static void initialize(String productKey, String secretKey, final ModeEnum mode, final boolean enableCalls, Context applicationContext, final Callback<Void> callback) {
        // Registration runs only with a real key. Leaving the template text or an empty string
        // only logs a hint, and the callback is never called. A null productKey throws here.
        if (!productKey.equals("ADD YOUR KEY HERE") && !productKey.equals("")) {
            getInstance().registrationManager.register(productKey, secretKey, mode, enableCalls, applicationContext, callback);
        } else {
            Log.d("BradeLix", "You need to add your product key to use the BradeLix Support In-App Library.\n" +
                    "Your product key is added to your Launch activity in initialize function.\n" +
                    "For more information on how to add your product key, see our documentation.\n");
        }
    }

    /**
     * These four log helpers differ only in the LogEntryEnum level they pass on.
     */
    public static void Error(String text, Context applicationContext) {
        getInstance().logManager.Log(text, LogEntryEnum.LOGENTRY_ERROR, applicationContext);
    }

    public static void Warn(String text, Context applicationContext) {
        getInstance().logManager.Log(text, LogEntryEnum.LOGENTRY_WARNING, applicationContext);
    }

    public static void Debug(String text, Context applicationContext) {
        getInstance().logManager.Log(text, LogEntryEnum.LOGENTRY_DEBUG, applicationContext);
    }

    public static void Trace(String text, Context applicationContext) {
        getInstance().logManager.Log(text, LogEntryEnum.LOGENTRY_TRACE, applicationContext);
    }


    public static void customizeIncomingCallText(String text, Context applicationContext) {
        getInstance().customizationManager.customizeIncomingCallText(text, applicationContext);
    }

    public static void customizeIncomingCallTextColor(String colorHexCode, Context applicationContext) {
        getInstance().customizationManager.customizeIncomingCallTextColor(colorHexCode, applicationContext);
    }

    public static void customizeIncomingCallBackgroundColor(String colorHexCode, Context applicationContext) {
        getInstance().customizationManager.customizeIncomingCallBackgroundColor(colorHexCode, applicationContext);
    }

    public static void customizeIncomingCallImage(@DrawableRes int imgResource, Context applicationContext) {
        getInstance().customizationManager.customizeIncomingCallImage(imgResource, applicationContext);
    }
    
    /**
     * This method can be used to add default user info
     * @param name
     * @param email
     * @param applicationContext
     */
    public static void setUser(String name, String email, Context applicationContext) {
        getInstance().customizationManager.setUser(name, email, applicationContext);
    }

    /**
     * This method is used to register activity for screen share
     * @param activity is the current active activity
     */
    public static void registerActivityForScreenshare(Activity activity) {
        ScreenShareActivities.getInstance().registerActivityForScreenShare(activity);
    }

    /**
     * This method is used to get the stored avatar
     * @param applicationContext
     * @return avatarBase string of the avatar
     */
    public static String getAvatarBase(Context applicationContext) {
        // Reads the stored value straight from preferences under the "avatarBase" key, without
        // going through the injected managers.
        return new PreferencesHelper(applicationContext).getString("avatarBase");
    }

    public static ITicketManager getTicketManager()
    {
        return getInstance().ticketManager;
    }

    /**
     * Set the new domain that will  be used
     * @param domain
     */
    public static void setDomain(String domain) {
        BradeLixNetwork.setApiUrl(domain);
    }

    /**
     * Set the language that will be used
     * @param language is the new language
     */
    public static void setLanguage(String language) {
        // Uses a CustomizationManager built here, not the injected instance.
        new CustomizationManager().setLanguage(language);
    }
}
