/*
 * Sets a BradeLix instance's registration, log, ticket and customization managers, each from its
 * own Provider. injectMembers fills all four from the providers stored at construction, calling
 * get() once per provider on each call. The static inject methods each set a single field, using a
 * provider passed by the caller instead of a stored one. The injector itself keeps no reference to
 * any instance it fills.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.ICustomizationManager;
import com.bradelix.revtwolibcore.ILogManager;
import com.bradelix.revtwolibcore.IRegistrationManager;
import com.bradelix.revtwolibcore.ITicketManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BradeLix's four manager fields from their providers. Those fields must stay non-private so
 * this class can assign them directly.
 */
public final class BradeLix_MembersInjector implements MembersInjector<BradeLix> {
  /**
   * Kept for the injector's lifetime. get() is called again on every injectMembers, so whether
   * instances share a manager depends on the provider.
   */
  private final Provider<IRegistrationManager> registrationManagerProvider;

  private final Provider<ILogManager> logManagerProvider;

  private final Provider<ITicketManager> ticketManagerProvider;

  private final Provider<ICustomizationManager> customizationManagerProvider;

  public BradeLix_MembersInjector(
      Provider<IRegistrationManager> registrationManagerProvider,
      Provider<ILogManager> logManagerProvider,
      Provider<ITicketManager> ticketManagerProvider,
      Provider<ICustomizationManager> customizationManagerProvider) {
    // These checks run only when JVM assertions are enabled. With them off, a null provider is
    // stored and surfaces as a NullPointerException at the first injection.
    assert registrationManagerProvider != null;
    this.registrationManagerProvider = registrationManagerProvider;
    assert logManagerProvider != null;
    this.logManagerProvider = logManagerProvider;
    assert ticketManagerProvider != null;
    this.ticketManagerProvider = ticketManagerProvider;
    assert customizationManagerProvider != null;
    this.customizationManagerProvider = customizationManagerProvider;
  }

  public static MembersInjector<BradeLix> create(
      Provider<IRegistrationManager> registrationManagerProvider,
      Provider<ILogManager> logManagerProvider,
      Provider<ITicketManager> ticketManagerProvider,
      Provider<ICustomizationManager> customizationManagerProvider) {
    return new BradeLix_MembersInjector(
        registrationManagerProvider,
        logManagerProvider,
        ticketManagerProvider,
        customizationManagerProvider);
  }

  @Override
  public void injectMembers(BradeLix instance) {
    // Rejects null up front so the failure names its cause instead of surfacing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this fixed order: registration, log, ticket, customization. If one
    // of them throws, the fields after it are left with their previous values.
    instance.registrationManager = registrationManagerProvider.get();
    instance.logManager = logManagerProvider.get();
    instance.ticketManager = ticketManagerProvider.get();
    instance.customizationManager = customizationManagerProvider.get();
  }

  /**
   * Sets one field from a caller-supplied provider without the null check injectMembers makes, so
   * a null instance throws at the assignment. The other static inject methods below follow the
   * same pattern.
   */
  public static void injectRegistrationManager(
      BradeLix instance, Provider<IRegistrationManager> registrationManagerProvider) {
    instance.registrationManager = registrationManagerProvider.get();
  }

  public static void injectLogManager(BradeLix instance, Provider<ILogManager> logManagerProvider) {
    instance.logManager = logManagerProvider.get();
  }

  public static void injectTicketManager(
      BradeLix instance, Provider<ITicketManager> ticketManagerProvider) {
    instance.ticketManager = ticketManagerProvider.get();
  }

  public static void injectCustomizationManager(
      BradeLix instance, Provider<ICustomizationManager> customizationManagerProvider) {
    instance.customizationManager = customizationManagerProvider.get();
  }
}
