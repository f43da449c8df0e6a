/*
 * Wires the core library's dependency graph with Dagger: a Builder collects a CoreModule and a
 * CommonComponent, and the constructor then builds one provider per dependency and one
 * MembersInjector per injectable class. Dependencies made through CoreModule are wrapped in
 * DoubleCheck, so each is created on first use and then shared by every injection through this
 * component instance. Dependencies taken from CommonComponent are wrapped in small factories that
 * call the matching accessor on every get() and reject null. Each inject method hands the caller's
 * object to its injector, which fills its injected members from those providers. A component can
 * only be made by Builder.build once both inputs are set.
 */
package com.bradelix.revtwolibcore.components;

import android.app.NotificationManager;

import com.google.gson.Gson;
import com.pubnub.api.Pubnub;
import com.bradelix.revtwolibcore.AudioAndVibrationManager;
import com.bradelix.revtwolibcore.CallReceiverObserver;
import com.bradelix.revtwolibcore.CallReceiverObserver_MembersInjector;
import com.bradelix.revtwolibcore.CallReceiverService;
import com.bradelix.revtwolibcore.CallReceiverService_MembersInjector;
import com.bradelix.revtwolibcore.CallerManager;
import com.bradelix.revtwolibcore.CallerManager_MembersInjector;
import com.bradelix.revtwolibcore.CallerObserver;
import com.bradelix.revtwolibcore.CallerObserver_MembersInjector;
import com.bradelix.revtwolibcore.ChatManager;
import com.bradelix.revtwolibcore.ChatManager_MembersInjector;
import com.bradelix.revtwolibcore.CustomizationManager;
import com.bradelix.revtwolibcore.CustomizationManager_MembersInjector;
import com.bradelix.revtwolibcore.DBManager;
import com.bradelix.revtwolibcore.DBManager_MembersInjector;
import com.bradelix.revtwolibcore.DataChannelMessageBuilder;
import com.bradelix.revtwolibcore.DataChannelMessageBuilder_MembersInjector;
import com.bradelix.revtwolibcore.FileManager;
import com.bradelix.revtwolibcore.IncomingCallActivity;
import com.bradelix.revtwolibcore.IncomingCallActivity_MembersInjector;
import com.bradelix.revtwolibcore.IssueResolvedActivity;
import com.bradelix.revtwolibcore.IssueResolvedActivity_MembersInjector;
import com.bradelix.revtwolibcore.LogManager;
import com.bradelix.revtwolibcore.LogManager_MembersInjector;
import com.bradelix.revtwolibcore.LooperExecutor;
import com.bradelix.revtwolibcore.MessageManager;
import com.bradelix.revtwolibcore.RegistrationManager;
import com.bradelix.revtwolibcore.RegistrationManager_MembersInjector;
import com.bradelix.revtwolibcore.ScreenShareActivity;
import com.bradelix.revtwolibcore.ScreenShareActivity_MembersInjector;
import com.bradelix.revtwolibcore.ScreenShareManager;
import com.bradelix.revtwolibcore.ScreenShareManager_MembersInjector;
import com.bradelix.revtwolibcore.SessionManager;
import com.bradelix.revtwolibcore.SessionManager_MembersInjector;
import com.bradelix.revtwolibcore.StartCallActivity;
import com.bradelix.revtwolibcore.StartCallActivity_MembersInjector;
import com.bradelix.revtwolibcore.SystemInfoManager;
import com.bradelix.revtwolibcore.SystemInfoManager_MembersInjector;
import com.bradelix.revtwolibcore.TicketManager;
import com.bradelix.revtwolibcore.TicketManager_MembersInjector;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity_MembersInjector;
import com.bradelix.revtwolibcore.device.DeviceInfo;
import com.bradelix.revtwolibcore.device.MemoryInfo;
import com.bradelix.revtwolibcore.device.NetworkInfo;
import com.bradelix.revtwolibcore.device.SystemAndSettingsInfo;
import com.bradelix.revtwolibcore.modules.CoreModule;
import com.bradelix.revtwolibcore.modules.CoreModule_NotificationManagerFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesCallerManagerFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesDBManagerFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesDataChannelMessageBuilderFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesInternalStoragePathFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesLogHelperFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesPreferenceHelperFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesPubnubFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesRegistrationModelFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesScreenShareManagerFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesSessionManagerFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesTicketManagerFactory;
import com.bradelix.revtwolibcore.modules.CoreModule_ProvidesTicketViewHelperFactory;
import com.bradelix.revtwolibdataaccess.DBBrowsingHelper;
import com.bradelix.revtwolibdataaccess.LogHelper;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.models.RegistrationModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every provider and injector is a field that is assigned once in initialize and afterwards only
 * read by the inject methods. The component instance is the unit of sharing: two components get
 * separate DoubleCheck caches, so each caches its own first result for every module-provided type.
 */
public final class DaggerCoreComponent implements CoreComponent {
  /**
   * This memoized PreferencesHelper is passed to eight injectors below (RegistrationManager,
   * TicketManager, ChatManager, CallReceiverService, SessionManager, IncomingCallActivity,
   * CustomizationManager, IssueResolvedActivity), so all of them receive the same instance within
   * one component.
   */
  private Provider<PreferencesHelper> providesPreferenceHelperProvider;

  /**
   * Provider fields for types from CommonComponent, such as this one, are plain Factory objects
   * with no caching here; whether two injections see the same object depends only on what the
   * CommonComponent accessor returns.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider;

  /**
   * Each MembersInjector field serves exactly one inject overload below, and the providers given
   * to its create call decide what lands in the target's members.
   */
  private MembersInjector<RegistrationManager> registrationManagerMembersInjector;

  private Provider<LogHelper> providesLogHelperProvider;

  private Provider<MessageManager> messageManagerProvider;

  private MembersInjector<LogManager> logManagerMembersInjector;

  private Provider<RegistrationModel> providesRegistrationModelProvider;

  private Provider<TicketViewHelper> providesTicketViewHelperProvider;

  private MembersInjector<TicketManager> ticketManagerMembersInjector;

  private Provider<Gson> gsonProvider;

  private MembersInjector<ChatManager> chatManagerMembersInjector;

  private Provider<Pubnub> providesPubnubProvider;

  private Provider<SessionManager> providesSessionManagerProvider;

  /**
   * Holds AudioAndVibrationManager values from commonComponent.audioSettingsManager(). It is used
   * by CallReceiverService, CallerManager and four activities: IncomingCall, BottomMenu, StartCall
   * and ScreenShare.
   */
  private Provider<AudioAndVibrationManager> audioSettingsManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<TicketManager> providesTicketManagerProvider;

  private MembersInjector<CallReceiverService> callReceiverServiceMembersInjector;

  private MembersInjector<SessionManager> sessionManagerMembersInjector;

  private MembersInjector<IncomingCallActivity> incomingCallActivityMembersInjector;

  private MembersInjector<CustomizationManager> customizationManagerMembersInjector;

  private Provider<DataChannelMessageBuilder> providesDataChannelMessageBuilderProvider;

  private MembersInjector<CallReceiverObserver> callReceiverObserverMembersInjector;

  private Provider<ScreenShareManager> providesScreenShareManagerProvider;

  private Provider<FileManager> fileManagerProvider;

  /**
   * This String comes from CoreModule and is consumed only by the DataChannelMessageBuilder
   * injector.
   */
  private Provider<String> providesInternalStoragePathProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<DBManager> providesDBManagerProvider;

  private Provider<SystemInfoManager> systemInfoManagerProvider;

  private MembersInjector<DataChannelMessageBuilder> dataChannelMessageBuilderMembersInjector;

  private Provider<DBBrowsingHelper> dbBrowsingHelperProvider;

  private MembersInjector<DBManager> dBManagerMembersInjector;

  private Provider<NetworkInfo> networkInfoProvider;

  private Provider<MemoryInfo> memoryInfoProvider;

  private MembersInjector<SystemInfoManager> systemInfoManagerMembersInjector;

  private Provider<LooperExecutor> looperExecutorProvider;

  private MembersInjector<ScreenShareManager> screenShareManagerMembersInjector;

  private MembersInjector<BottomMenuActivity> bottomMenuActivityMembersInjector;

  private MembersInjector<IssueResolvedActivity> issueResolvedActivityMembersInjector;

  private MembersInjector<CallerManager> callerManagerMembersInjector;

  /**
   * This memoized CallerManager is shared by the CallerObserver, StartCallActivity and
   * ScreenShareActivity injections. It is separate from callerManagerMembersInjector, which fills
   * a CallerManager that the caller passes to inject.
   */
  private Provider<CallerManager> providesCallerManagerProvider;

  private MembersInjector<CallerObserver> callerObserverMembersInjector;

  private MembersInjector<StartCallActivity> startCallActivityMembersInjector;

  private MembersInjector<ScreenShareActivity> screenShareActivityMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked both inputs.
   */
  private DaggerCoreComponent(Builder builder) {
    // The assert runs only when assertions are enabled; otherwise a null builder would fail in
    // initialize at its first read of builder.coreModule, with a NullPointerException.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers chain coreModule(...) and commonComponent(...) on the returned Builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call receives the current value of the provider
   * fields passed to it, so a provider field must be set before any injector or provider that
   * takes it, or that dependent would be handed null. For example,
   * providesPreferenceHelperProvider is set first because registrationManagerMembersInjector,
   * created three steps later, takes it.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck wraps the module factory so that the first get() calls through to CoreModule and
    // every later get() returns that same object. It locks so that concurrent first calls still
    // yield a single instance.
    this.providesPreferenceHelperProvider =
        DoubleCheck.provider(CoreModule_ProvidesPreferenceHelperFactory.create(builder.coreModule));

    this.deviceInfoProvider =
        new Factory<DeviceInfo>() {
          // builder.commonComponent is read once, when the factory is created. build() has already
          // rejected a null value, so this field is non-null.
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public DeviceInfo get() {
            // The CommonComponent accessor is called on every get(). A null result throws a
            // NullPointerException with this message instead of being injected.
            return Preconditions.checkNotNull(
                commonComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.systemAndSettingsInfoProvider =
        new Factory<SystemAndSettingsInfo>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public SystemAndSettingsInfo get() {
            return Preconditions.checkNotNull(
                commonComponent.systemAndSettingsInfo(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // RegistrationManager gets the shared PreferencesHelper, plus device and settings info that is
    // fetched from CommonComponent at injection time.
    this.registrationManagerMembersInjector =
        RegistrationManager_MembersInjector.create(
            providesPreferenceHelperProvider, deviceInfoProvider, systemAndSettingsInfoProvider);

    this.providesLogHelperProvider =
        DoubleCheck.provider(CoreModule_ProvidesLogHelperFactory.create(builder.coreModule));

    this.messageManagerProvider =
        new Factory<MessageManager>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public MessageManager get() {
            return Preconditions.checkNotNull(
                commonComponent.messageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // LogManager objects passed to inject(LogManager) get the memoized LogHelper and a
    // MessageManager from CommonComponent.
    this.logManagerMembersInjector =
        LogManager_MembersInjector.create(providesLogHelperProvider, messageManagerProvider);

    this.providesRegistrationModelProvider =
        DoubleCheck.provider(CoreModule_ProvidesRegistrationModelFactory.create(builder.coreModule));

    this.providesTicketViewHelperProvider =
        DoubleCheck.provider(CoreModule_ProvidesTicketViewHelperFactory.create(builder.coreModule));

    // TicketManager and the ChatManager injector below take the same three memoized providers, so
    // both see one PreferencesHelper, one RegistrationModel and one TicketViewHelper; ChatManager
    // also receives Gson.
    this.ticketManagerMembersInjector =
        TicketManager_MembersInjector.create(
            providesPreferenceHelperProvider,
            providesRegistrationModelProvider,
            providesTicketViewHelperProvider);

    this.gsonProvider =
        new Factory<Gson>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                commonComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.chatManagerMembersInjector =
        ChatManager_MembersInjector.create(
            providesPreferenceHelperProvider,
            gsonProvider,
            providesRegistrationModelProvider,
            providesTicketViewHelperProvider);

    this.providesPubnubProvider =
        DoubleCheck.provider(CoreModule_ProvidesPubnubFactory.create(builder.coreModule));

    // The SessionManager made here is the one handed to CallReceiverService and CallerManager. By
    // contrast, inject(SessionManager) fills whatever instance the caller passes in.
    this.providesSessionManagerProvider =
        DoubleCheck.provider(CoreModule_ProvidesSessionManagerFactory.create(builder.coreModule));

    this.audioSettingsManagerProvider =
        new Factory<AudioAndVibrationManager>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public AudioAndVibrationManager get() {
            return Preconditions.checkNotNull(
                commonComponent.audioSettingsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // NotificationManager is memoized like the other module-provided types, so the call service
    // reuses one instance per component.
    this.notificationManagerProvider =
        DoubleCheck.provider(CoreModule_NotificationManagerFactory.create(builder.coreModule));

    this.providesTicketManagerProvider =
        DoubleCheck.provider(CoreModule_ProvidesTicketManagerFactory.create(builder.coreModule));

    // The service takes ten dependencies. Seven are per-component singletons (Pubnub,
    // RegistrationModel, SessionManager, NotificationManager, TicketManager, PreferencesHelper,
    // TicketViewHelper); Gson, the audio manager and MessageManager are fetched from
    // CommonComponent on each injection.
    this.callReceiverServiceMembersInjector =
        CallReceiverService_MembersInjector.create(
            providesPubnubProvider,
            providesRegistrationModelProvider,
            gsonProvider,
            providesSessionManagerProvider,
            audioSettingsManagerProvider,
            messageManagerProvider,
            notificationManagerProvider,
            providesTicketManagerProvider,
            providesPreferenceHelperProvider,
            providesTicketViewHelperProvider);

    // Fills a caller-supplied SessionManager with the shared RegistrationModel and
    // PreferencesHelper.
    this.sessionManagerMembersInjector =
        SessionManager_MembersInjector.create(
            providesRegistrationModelProvider, providesPreferenceHelperProvider);

    this.incomingCallActivityMembersInjector =
        IncomingCallActivity_MembersInjector.create(
            audioSettingsManagerProvider, providesPreferenceHelperProvider);

    this.customizationManagerMembersInjector =
        CustomizationManager_MembersInjector.create(providesPreferenceHelperProvider);

    // This memoized builder goes to CallReceiverObserver. It is distinct from
    // dataChannelMessageBuilderMembersInjector, which fills a DataChannelMessageBuilder that the
    // caller passes to inject.
    this.providesDataChannelMessageBuilderProvider =
        DoubleCheck.provider(
            CoreModule_ProvidesDataChannelMessageBuilderFactory.create(builder.coreModule));

    this.callReceiverObserverMembersInjector =
        CallReceiverObserver_MembersInjector.create(
            messageManagerProvider, providesDataChannelMessageBuilderProvider, gsonProvider);

    this.providesScreenShareManagerProvider =
        DoubleCheck.provider(
            CoreModule_ProvidesScreenShareManagerFactory.create(builder.coreModule));

    this.fileManagerProvider =
        new Factory<FileManager>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public FileManager get() {
            return Preconditions.checkNotNull(
                commonComponent.fileManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The String qualified @Named("internalStoragePath") in CoreModule.
    this.providesInternalStoragePathProvider =
        DoubleCheck.provider(
            CoreModule_ProvidesInternalStoragePathFactory.create(builder.coreModule));

    // This LogManager comes from CommonComponent rather than through inject(LogManager), and it is
    // the one DataChannelMessageBuilder receives.
    this.logManagerProvider =
        new Factory<LogManager>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public LogManager get() {
            return Preconditions.checkNotNull(
                commonComponent.logManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providesDBManagerProvider =
        DoubleCheck.provider(CoreModule_ProvidesDBManagerFactory.create(builder.coreModule));

    this.systemInfoManagerProvider =
        new Factory<SystemInfoManager>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public SystemInfoManager get() {
            return Preconditions.checkNotNull(
                commonComponent.systemInfoManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DataChannelMessageBuilder draws on both sources. ScreenShareManager, the storage path and
    // DBManager are memoized here, while FileManager, LogManager and SystemInfoManager are
    // requested from CommonComponent on each injection.
    this.dataChannelMessageBuilderMembersInjector =
        DataChannelMessageBuilder_MembersInjector.create(
            providesScreenShareManagerProvider,
            fileManagerProvider,
            providesInternalStoragePathProvider,
            logManagerProvider,
            providesDBManagerProvider,
            systemInfoManagerProvider);

    this.dbBrowsingHelperProvider =
        new Factory<DBBrowsingHelper>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public DBBrowsingHelper get() {
            return Preconditions.checkNotNull(
                commonComponent.dbBrowsingHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DBManager's only dependency is the DBBrowsingHelper from CommonComponent.
    this.dBManagerMembersInjector = DBManager_MembersInjector.create(dbBrowsingHelperProvider);

    this.networkInfoProvider =
        new Factory<NetworkInfo>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public NetworkInfo get() {
            return Preconditions.checkNotNull(
                commonComponent.networkInfo(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.memoryInfoProvider =
        new Factory<MemoryInfo>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public MemoryInfo get() {
            return Preconditions.checkNotNull(
                commonComponent.memoryInfo(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // All four info objects come from CommonComponent. deviceInfoProvider and
    // systemAndSettingsInfoProvider are the same Factory objects that RegistrationManager uses.
    this.systemInfoManagerMembersInjector =
        SystemInfoManager_MembersInjector.create(
            deviceInfoProvider,
            networkInfoProvider,
            memoryInfoProvider,
            systemAndSettingsInfoProvider);

    this.looperExecutorProvider =
        new Factory<LooperExecutor>() {
          private final CommonComponent commonComponent = builder.commonComponent;

          @Override
          public LooperExecutor get() {
            return Preconditions.checkNotNull(
                commonComponent.looperExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ScreenShareManager gets a LooperExecutor, a FileManager and a MessageManager, none of which
    // this component caches.
    this.screenShareManagerMembersInjector =
        ScreenShareManager_MembersInjector.create(
            looperExecutorProvider, fileManagerProvider, messageManagerProvider);

    this.bottomMenuActivityMembersInjector =
        BottomMenuActivity_MembersInjector.create(audioSettingsManagerProvider);

    this.issueResolvedActivityMembersInjector =
        IssueResolvedActivity_MembersInjector.create(
            providesTicketManagerProvider, providesPreferenceHelperProvider);

    // Because this injector takes the memoized SessionManager, a CallerManager filled here and the
    // CallReceiverService share one SessionManager.
    this.callerManagerMembersInjector =
        CallerManager_MembersInjector.create(
            providesSessionManagerProvider,
            gsonProvider,
            audioSettingsManagerProvider,
            messageManagerProvider);

    // Assigned before the three injectors below, because each of them receives this field's value.
    this.providesCallerManagerProvider =
        DoubleCheck.provider(CoreModule_ProvidesCallerManagerFactory.create(builder.coreModule));

    this.callerObserverMembersInjector =
        CallerObserver_MembersInjector.create(
            providesCallerManagerProvider, messageManagerProvider, gsonProvider);

    this.startCallActivityMembersInjector =
        StartCallActivity_MembersInjector.create(
            audioSettingsManagerProvider, providesCallerManagerProvider);

    this.screenShareActivityMembersInjector =
        ScreenShareActivity_MembersInjector.create(
            providesCallerManagerProvider, audioSettingsManagerProvider);
  }

  /**
   * Each inject overload forwards to its injector. The caller creates the object and must call the
   * matching overload before using its injected members, since this component sets nothing on the
   * object until then.
   */
  @Override
  public void inject(RegistrationManager registrationManager) {
    registrationManagerMembersInjector.injectMembers(registrationManager);
  }

  @Override
  public void inject(LogManager logManager) {
    logManagerMembersInjector.injectMembers(logManager);
  }

  @Override
  public void inject(TicketManager ticketManager) {
    ticketManagerMembersInjector.injectMembers(ticketManager);
  }

  @Override
  public void inject(ChatManager chatManager) {
    chatManagerMembersInjector.injectMembers(chatManager);
  }

  /**
   * Resolves all ten service dependencies in one call; any of the CommonComponent-backed ones
   * throws a NullPointerException here if its accessor returns null.
   */
  @Override
  public void inject(CallReceiverService service) {
    callReceiverServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(SessionManager sessionManager) {
    sessionManagerMembersInjector.injectMembers(sessionManager);
  }

  @Override
  public void inject(IncomingCallActivity incomingCallActivity) {
    incomingCallActivityMembersInjector.injectMembers(incomingCallActivity);
  }

  @Override
  public void inject(CustomizationManager customizationManager) {
    customizationManagerMembersInjector.injectMembers(customizationManager);
  }

  @Override
  public void inject(CallReceiverObserver callReceiverObserver) {
    callReceiverObserverMembersInjector.injectMembers(callReceiverObserver);
  }

  @Override
  public void inject(DataChannelMessageBuilder dataChannelMessageBuilder) {
    dataChannelMessageBuilderMembersInjector.injectMembers(dataChannelMessageBuilder);
  }

  @Override
  public void inject(DBManager dbManager) {
    dBManagerMembersInjector.injectMembers(dbManager);
  }

  @Override
  public void inject(SystemInfoManager systemInfoManager) {
    systemInfoManagerMembersInjector.injectMembers(systemInfoManager);
  }

  @Override
  public void inject(ScreenShareManager screenShareManager) {
    screenShareManagerMembersInjector.injectMembers(screenShareManager);
  }

  @Override
  public void inject(BottomMenuActivity bottomMenuActivity) {
    bottomMenuActivityMembersInjector.injectMembers(bottomMenuActivity);
  }

  @Override
  public void inject(IssueResolvedActivity issueResolvedActivity) {
    issueResolvedActivityMembersInjector.injectMembers(issueResolvedActivity);
  }

  /**
   * Fills a CallerManager supplied by the caller. This path is separate from
   * providesCallerManagerProvider, which obtains its instance through CoreModule.
   */
  @Override
  public void inject(CallerManager callerManager) {
    callerManagerMembersInjector.injectMembers(callerManager);
  }

  @Override
  public void inject(CallerObserver callerObserver) {
    callerObserverMembersInjector.injectMembers(callerObserver);
  }

  @Override
  public void inject(StartCallActivity startCallActivity) {
    startCallActivityMembersInjector.injectMembers(startCallActivity);
  }

  @Override
  public void inject(ScreenShareActivity screenShareActivity) {
    screenShareActivityMembersInjector.injectMembers(screenShareActivity);
  }

  /**
   * Collects the two required inputs. The setters may be called in any order and repeated, and the
   * last value set wins.
   */
  public static final class Builder {
    private CoreModule coreModule;

    private CommonComponent commonComponent;

    private Builder() {}

    /**
     * coreModule is checked first, so when both inputs are missing the exception names CoreModule.
     */
    public CoreComponent build() {
      if (coreModule == null) {
        throw new IllegalStateException(
            CoreModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(
            CommonComponent.class.getCanonicalName() + " must be set");
      }
      // Every call to build() makes a new component with its own memoized instances.
      return new DaggerCoreComponent(this);
    }

    public Builder coreModule(CoreModule coreModule) {
      // Null is rejected at once, so the failure points at this call rather than at build().
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * CommonComponent supplies every dependency not made through CoreModule. Its accessors are
     * called lazily, on each get(), and not during build().
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
