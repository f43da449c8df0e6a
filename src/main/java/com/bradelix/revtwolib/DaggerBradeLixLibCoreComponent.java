/*
 * Creates the library's managers from a BradeLixLibCoreModule and exposes them through accessor
 * methods and by injecting a BradeLix instance. initialize wraps each module factory in a caching
 * provider and then hands four of them to the BradeLix injector, so the fields injected into
 * BradeLix and the values the accessors return come from the same providers. No manager is built
 * until its provider is first asked.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.IChatManager;
import com.bradelix.revtwolibcore.ICustomizationManager;
import com.bradelix.revtwolibcore.ILogManager;
import com.bradelix.revtwolibcore.IRegistrationManager;
import com.bradelix.revtwolibcore.ITicketManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the managers. Every provider is DoubleCheck-wrapped, so the accessors and BradeLix injection
 * share one instance of each per component.
 */
public final class DaggerBradeLixLibCoreComponent implements BradeLixLibCoreComponent {
  private Provider<ITicketManager> providesTicketManagerProvider;

  private Provider<ILogManager> providesLogManagerProvider;

  private Provider<IRegistrationManager> providesRegistrationManagerProvider;

  private Provider<IChatManager> providesChatManagerProvider;

  private Provider<ICustomizationManager> providesCustomizationManagerProvider;

  /**
   * Built after the providers it needs and reused for every inject(BradeLix) call.
   */
  private MembersInjector<BradeLix> bradeLixMembersInjector;

  private DaggerBradeLixLibCoreComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component with a default module, since build creates one when none is set.
   */
  public static BradeLixLibCoreComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // The providers are assigned before the BradeLix injector below, which captures them by value;
    // moving the injector up would give it null providers.
    this.providesTicketManagerProvider =
        DoubleCheck.provider(BradeLixLibCoreModule_ProvidesTicketManagerFactory.create(builder.bradeLixLibCoreModule));

    this.providesLogManagerProvider =
        DoubleCheck.provider(BradeLixLibCoreModule_ProvidesLogManagerFactory.create(builder.bradeLixLibCoreModule));

    this.providesRegistrationManagerProvider =
        DoubleCheck.provider(BradeLixLibCoreModule_ProvidesRegistrationManagerFactory.create(builder.bradeLixLibCoreModule));

    this.providesChatManagerProvider =
        DoubleCheck.provider(BradeLixLibCoreModule_ProvidesChatManagerFactory.create(builder.bradeLixLibCoreModule));

    this.providesCustomizationManagerProvider =
        DoubleCheck.provider(
            BradeLixLibCoreModule_ProvidesCustomizationManagerFactory.create(
          builder.bradeLixLibCoreModule));

    // The chat manager is not passed to BradeLix; it is reachable only through chatManager().
    this.bradeLixMembersInjector =
        BradeLix_MembersInjector.create(
            providesRegistrationManagerProvider,
            providesLogManagerProvider,
            providesTicketManagerProvider,
            providesCustomizationManagerProvider);
  }

  @Override
  public ITicketManager ticketManager() {
    // The first call builds the ticket manager through the module; later calls, and the
    // per-Context components that delegate here, get that same object.
    return providesTicketManagerProvider.get();
  }

  @Override
  public ILogManager logManager() {
    return providesLogManagerProvider.get();
  }

  @Override
  public IRegistrationManager registrationManager() {
    return providesRegistrationManagerProvider.get();
  }

  @Override
  public IChatManager chatManager() {
    return providesChatManagerProvider.get();
  }

  @Override
  public ICustomizationManager customizationManager() {
    return providesCustomizationManagerProvider.get();
  }

  @Override
  public void inject(BradeLix bradeLix) {
    bradeLixMembersInjector.injectMembers(bradeLix);
  }

  public static final class Builder {
    private BradeLixLibCoreModule bradeLixLibCoreModule;

    private Builder() {}

    /**
     * Unlike BradeLixLibComponent, the module is optional; a default BradeLixLibCoreModule is created
     * when none was set.
     */
    public BradeLixLibCoreComponent build() {
      if (bradeLixLibCoreModule == null) {
        this.bradeLixLibCoreModule = new BradeLixLibCoreModule();
      }
      return new DaggerBradeLixLibCoreComponent(this);
    }

    /**
     * Passing null fails at once through checkNotNull; calling this again replaces the module set
     * earlier.
     */
    public Builder bradeLixLibCoreModule(BradeLixLibCoreModule bradeLixLibCoreModule) {
      this.bradeLixLibCoreModule = Preconditions.checkNotNull(bradeLixLibCoreModule);
      return this;
    }
  }
}
