package com.bradelix.revtwolibcore;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallerManager_MembersInjector implements MembersInjector<CallerManager> {
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider;
  private final Provider<MessageManager> messageManagerProvider;

  public CallerManager_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<MessageManager> messageManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert audioAndVibrationManagerProvider != null;
    this.audioAndVibrationManagerProvider = audioAndVibrationManagerProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<CallerManager> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<MessageManager> messageManagerProvider) {
    return new CallerManager_MembersInjector(
        sessionManagerProvider,
        gsonProvider,
        audioAndVibrationManagerProvider,
        messageManagerProvider);
  }

  /**
   * Takes a value from each provider on every call. Whether that value is a shared instance
   * depends on the provider's scope.
   */
  @Override
  public void injectMembers(CallerManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
    instance.messageManager = messageManagerProvider.get();
  }

  /**
   * Static setters that inject one member at a time.
   */
  public static void injectSessionManager(
      CallerManager instance, Provider<SessionManager> sessionManagerProvider) {
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static void injectGson(CallerManager instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAudioAndVibrationManager(
      CallerManager instance, Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }

  public static void injectMessageManager(
      CallerManager instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }
}
