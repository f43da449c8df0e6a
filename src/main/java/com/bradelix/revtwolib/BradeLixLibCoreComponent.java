/*
 * Declares the singleton-scoped Dagger graph built from BradeLixLibCoreModule: it hands out the
 * five core managers, one shared instance of each per component instance, and fills the @Inject
 * manager fields of a BradeLix object.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.IChatManager;
import com.bradelix.revtwolibcore.ICustomizationManager;
import com.bradelix.revtwolibcore.ILogManager;
import com.bradelix.revtwolibcore.IRegistrationManager;
import com.bradelix.revtwolibcore.ITicketManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = BradeLixLibCoreModule.class)
public interface BradeLixLibCoreComponent {
    ITicketManager ticketManager();
    ILogManager logManager();
    IRegistrationManager registrationManager();
    IChatManager chatManager();
    ICustomizationManager customizationManager();
    void inject(BradeLix bradeLix);
}
