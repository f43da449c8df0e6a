/*
 * Dagger component that fills the @Inject fields of the listed managers, activities and services,
 * using CoreModule and the objects that CommonComponent exposes. Each object calls the inject
 * overload for its own type, as BottomMenuActivity does in onCreate through DaggerWrapperCore.
 */
package com.bradelix.revtwolibcore.components;

import com.bradelix.revtwolibcore.CallReceiverObserver;
import com.bradelix.revtwolibcore.CallReceiverService;
import com.bradelix.revtwolibcore.CallerManager;
import com.bradelix.revtwolibcore.CallerObserver;
import com.bradelix.revtwolibcore.ChatManager;
import com.bradelix.revtwolibcore.CustomizationManager;
import com.bradelix.revtwolibcore.DBManager;
import com.bradelix.revtwolibcore.DataChannelMessageBuilder;
import com.bradelix.revtwolibcore.IncomingCallActivity;
import com.bradelix.revtwolibcore.IssueResolvedActivity;
import com.bradelix.revtwolibcore.LogManager;
import com.bradelix.revtwolibcore.RegistrationManager;
import com.bradelix.revtwolibcore.ScreenShareActivity;
import com.bradelix.revtwolibcore.ScreenShareManager;
import com.bradelix.revtwolibcore.SessionManager;
import com.bradelix.revtwolibcore.StartCallActivity;
import com.bradelix.revtwolibcore.SystemInfoManager;
import com.bradelix.revtwolibcore.TicketManager;
import com.bradelix.revtwolibcore.TransistentScope;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity;
import com.bradelix.revtwolibcore.modules.CoreModule;

import dagger.Component;

/**
 * Dagger requires a component that depends on a scoped component to carry a different scope, so
 * this one cannot reuse Singleton; objects bound in this scope are shared only within one
 * CoreComponent instance.
 */
@TransistentScope
@Component(
  dependencies = {
          CommonComponent.class
  },
  modules = CoreModule.class
)
public interface CoreComponent {
  // Dagger picks the overload by the argument's declared type, so fields declared only on a
  // subclass of the listed type are not filled. A new injectable class needs its own overload
  // here.
  void inject(RegistrationManager registrationManager);
  void inject(LogManager logManager);
  void inject(TicketManager ticketManager);
  void inject(ChatManager chatManager);
  void inject(CallReceiverService callReceiverService);
  void inject(SessionManager sessionManager);
  void inject(IncomingCallActivity incomingCallActivity);
  void inject(CustomizationManager customizationManager);
  void inject(CallReceiverObserver callReceiverObserver);
  void inject(DataChannelMessageBuilder dataChannelMessageBuilder);
  void inject(DBManager dbManager);
  void inject(SystemInfoManager systemInfoManager);
  void inject(ScreenShareManager screenShareManager);
  void inject(BottomMenuActivity bottomMenuActivity);
  void inject(IssueResolvedActivity issueResolvedActivity);
  void inject(CallerManager callerManager);
  void inject(CallerObserver callerObserver);
  void inject(StartCallActivity startCallActivity);
  void inject(ScreenShareActivity screenShareActivity);
}
