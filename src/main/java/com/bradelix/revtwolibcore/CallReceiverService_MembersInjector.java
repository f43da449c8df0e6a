package com.bradelix.revtwolibcore;

import android.app.NotificationManager;

import com.google.gson.Gson;
import com.pubnub.api.Pubnub;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.models.RegistrationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallReceiverService_MembersInjector
    implements MembersInjector<CallReceiverService> {
  private final Provider<Pubnub> pubnubProvider;

  private final Provider<RegistrationModel> registrationModelProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<TicketManager> ticketManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<TicketViewHelper> ticketViewHelperProvider;

  public CallReceiverService_MembersInjector(
      Provider<Pubnub> pubnubProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TicketManager> ticketManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<TicketViewHelper> ticketViewHelperProvider) {
    assert pubnubProvider != null;
    this.pubnubProvider = pubnubProvider;
    assert registrationModelProvider != null;
    this.registrationModelProvider = registrationModelProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert audioAndVibrationManagerProvider != null;
    this.audioAndVibrationManagerProvider = audioAndVibrationManagerProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert ticketManagerProvider != null;
    this.ticketManagerProvider = ticketManagerProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert ticketViewHelperProvider != null;
    this.ticketViewHelperProvider = ticketViewHelperProvider;
  }

  public static MembersInjector<CallReceiverService> create(
      Provider<Pubnub> pubnubProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TicketManager> ticketManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<TicketViewHelper> ticketViewHelperProvider) {
    return new CallReceiverService_MembersInjector(
        pubnubProvider,
        registrationModelProvider,
        gsonProvider,
        sessionManagerProvider,
        audioAndVibrationManagerProvider,
        messageManagerProvider,
        notificationManagerProvider,
        ticketManagerProvider,
        preferencesHelperProvider,
        ticketViewHelperProvider);
  }

  @Override
  public void injectMembers(CallReceiverService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pubnub = pubnubProvider.get();
    instance.registrationModel = registrationModelProvider.get();
    instance.gson = gsonProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
    instance.messageManager = messageManagerProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.ticketManager = ticketManagerProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.ticketViewHelper = ticketViewHelperProvider.get();
  }

  public static void injectPubnub(
      CallReceiverService instance, Provider<Pubnub> pubnubProvider) {
    instance.pubnub = pubnubProvider.get();
  }

  public static void injectRegistrationModel(
      CallReceiverService instance, Provider<RegistrationModel> registrationModelProvider) {
    instance.registrationModel = registrationModelProvider.get();
  }

  public static void injectGson(CallReceiverService instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectSessionManager(
      CallReceiverService instance, Provider<SessionManager> sessionManagerProvider) {
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static void injectAudioAndVibrationManager(
      CallReceiverService instance,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }

  public static void injectMessageManager(
      CallReceiverService instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectNotificationManager(
      CallReceiverService instance, Provider<NotificationManager> notificationManagerProvider) {
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static void injectTicketManager(
      CallReceiverService instance, Provider<TicketManager> ticketManagerProvider) {
    instance.ticketManager = ticketManagerProvider.get();
  }

  public static void injectPreferencesHelper(
      CallReceiverService instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectTicketViewHelper(
      CallReceiverService instance, Provider<TicketViewHelper> ticketViewHelperProvider) {
    instance.ticketViewHelper = ticketViewHelperProvider.get();
  }
}
