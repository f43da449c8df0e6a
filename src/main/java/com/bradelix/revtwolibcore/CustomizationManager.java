/*
 * Stores incoming-call display settings and the user's name and email in preferences, and keeps a
 * language code in memory. Every method that writes preferences first injects this instance's
 * fields with the given Context, so any of them can be the first call on a new instance.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;

import javax.inject.Inject;

public class CustomizationManager implements ICustomizationManager {

  @Inject
  PreferencesHelper preferencesHelper;
  /**
   * Static and never persisted, so it is shared by all instances and lost when the process ends.
   */
  private static String mLanguage;

  @Override
  public void customizeIncomingCallText(String text, Context context) {
    DaggerWrapperCore.getInstance()
        .getCoreComponent(context)
        .inject(this);
    // The text is stored as given, with no check.
    preferencesHelper.putExtra("com.bradelix.librevtwo.incoming_call_text_extra", text);
  }

  @Override
  public void customizeIncomingCallTextColor(String colorHexCode, Context context) {
    DaggerWrapperCore.getInstance()
        .getCoreComponent(context)
        .inject(this);
    // The hex code is stored without validating its format.
    preferencesHelper.putExtra("com.bradelix.librevtwo.incoming_call_text_color_extra", colorHexCode);
  }

  @Override
  public void customizeIncomingCallBackgroundColor(String colorHexCode, Context context) {
    DaggerWrapperCore.getInstance()
            .getCoreComponent(context)
            .inject(this);
    preferencesHelper.putExtra("com.bradelix.librevtwo.incoming_call_background_call_extra", colorHexCode);


  }

  @Override
  public void customizeIncomingCallImage(@DrawableRes int imgResource, Context context) {
    DaggerWrapperCore.getInstance()
            .getCoreComponent(context)
            .inject(this);
    // Stores the drawable resource id as an int, not the image itself.
    preferencesHelper.putExtra("com.bradelix.librevtwo.incoming_call_image_extra", imgResource);
  }

  @Override
  public void setUser(String username, String email, Context context) {
    DaggerWrapperCore.getInstance()
            .getCoreComponent(context)
            .inject(this);
    // Null and empty both store "", which clears any earlier user's name.
    if(!TextUtils.isEmpty(username)){
      preferencesHelper.putUsername(username);
    }else{
      preferencesHelper.putUsername("");
    }
    // The same rule applies to email: null or empty clears the stored value.
    if(!TextUtils.isEmpty(email)){
      preferencesHelper.putEmail(email);
    }else{
      preferencesHelper.putEmail("");
    }
  }

  @Override
  public void setLanguage(String language) {
    mLanguage = language;
  }

  @Override
  public String getLanguage() {
    return mLanguage;
  }

  @Override
  public void getUsername() {

  }

  @Override
  public void getEmail() {

  }

}
