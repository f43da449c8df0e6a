/*
 * Wires the screens of one Context to their dependencies. initialize builds providers from the
 * builder's module and core component, then the per-activity injectors that capture those
 * providers, and the inject overloads just delegate to those injectors. Adapters and the caller
 * manager are cached per component, while the chat and ticket managers are fetched from the core
 * component on every request.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolib.adapters.ChatAdapter;
import com.bradelix.revtwolib.adapters.TicketAdapter;
import com.bradelix.revtwolibcore.ICallerManager;
import com.bradelix.revtwolibcore.IChatManager;
import com.bradelix.revtwolibcore.ITicketManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A per-Context component. Adapters and the caller manager come from a BradeLixLibModule built for
 * one Context; chat and ticket managers come from the shared core component.
 */
public final class DaggerBradeLixLibComponent implements BradeLixLibComponent {
  private Provider<TicketAdapter> providesTicketAdapterProvider;

  private MembersInjector<CommunityActivity> communityActivityMembersInjector;

  private Provider<ChatAdapter> providesChatAdapterProvider;

  private Provider<IChatManager> chatManagerProvider;

  private Provider<ITicketManager> ticketManagerProvider;

  private Provider<ICallerManager> callerManagerProvider;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private DaggerBradeLixLibComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value, so every CommunityActivity injected by this component
    // receives the same TicketAdapter instance.
    this.providesTicketAdapterProvider =
        DoubleCheck.provider(BradeLixLibModule_ProvidesTicketAdapterFactory.create(builder.bradeLixLibModule));

    // Each injector captures the current value of a provider field, so the providers it needs must
    // be assigned above it; reordering would hand it null.
    this.communityActivityMembersInjector =
        CommunityActivity_MembersInjector.create(providesTicketAdapterProvider);

    this.providesChatAdapterProvider =
        DoubleCheck.provider(BradeLixLibModule_ProvidesChatAdapterFactory.create(builder.bradeLixLibModule));

    // Not cached here: each get() calls the core component, which returns its own cached manager,
    // so all per-Context components built on one core component share one chat manager.
    this.chatManagerProvider =
        new Factory<IChatManager>() {
          private final BradeLixLibCoreComponent bradeLixLibCoreComponent = builder.bradeLixLibCoreComponent;

          @Override
          public IChatManager get() {
            // A null from the core component becomes a NullPointerException here rather than being
            // injected into an activity.
            return Preconditions.checkNotNull(
                bradeLixLibCoreComponent.chatManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.ticketManagerProvider =
        new Factory<ITicketManager>() {
          private final BradeLixLibCoreComponent bradeLixLibCoreComponent = builder.bradeLixLibCoreComponent;

          @Override
          public ITicketManager get() {
            return Preconditions.checkNotNull(
                bradeLixLibCoreComponent.ticketManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.callerManagerProvider =
        DoubleCheck.provider(BradeLixLibModule_CallerManagerFactory.create(builder.bradeLixLibModule));

    // The four providers are passed in the order ChatActivity_MembersInjector.create expects:
    // adapter, chat manager, ticket manager, caller manager.
    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(
            providesChatAdapterProvider,
            chatManagerProvider,
            ticketManagerProvider,
            callerManagerProvider);
  }

  @Override
  public void inject(MyTicketActivity activity) {
    // Uses the no-op injector, so this call leaves the activity unchanged.
    MembersInjectors.<MyTicketActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(CommunityActivity activity) {
    communityActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChatActivity activity) {
    chatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BradeLixLibModule bradeLixLibModule;

    private BradeLixLibCoreComponent bradeLixLibCoreComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory: building without either throws IllegalStateException naming
     * the missing type, and the setters reject null at once through checkNotNull.
     */
    public BradeLixLibComponent build() {
      if (bradeLixLibModule == null) {
        throw new IllegalStateException(BradeLixLibModule.class.getCanonicalName() + " must be set");
      }
      if (bradeLixLibCoreComponent == null) {
        throw new IllegalStateException(BradeLixLibCoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBradeLixLibComponent(this);
    }

    public Builder bradeLixLibModule(BradeLixLibModule bradeLixLibModule) {
      this.bradeLixLibModule = Preconditions.checkNotNull(bradeLixLibModule);
      return this;
    }

    public Builder bradeLixLibCoreComponent(BradeLixLibCoreComponent bradeLixLibCoreComponent) {
      this.bradeLixLibCoreComponent = Preconditions.checkNotNull(bradeLixLibCoreComponent);
      return this;
    }
  }
}
