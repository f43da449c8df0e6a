/*
 * Contract for customising the incoming-call screen's text, hex-code colours and drawable, and for
 * storing the user's name, email and language, each given a Context where needed.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;
import android.support.annotation.DrawableRes;

public interface ICustomizationManager {

    void customizeIncomingCallText(String text, Context context);

    void customizeIncomingCallTextColor(String colorHexCode, Context context);

    void customizeIncomingCallBackgroundColor(String colorHexCode, Context context);

    void customizeIncomingCallImage(@DrawableRes int imgResource, Context context);

    void setUser(String username, String email, Context context);

    void setLanguage(String language);

    String getLanguage();

    void getUsername();

    void getEmail();
}
