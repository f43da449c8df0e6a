/*
 * Supplies the core manager implementations to BradeLixLibCoreComponent by binding each manager
 * interface to a concrete class built with its no-argument constructor. Every provider is marked
 * @Singleton, so within one component instance each manager is created once, on its first request,
 * and then reused by all injections and accessor calls. A second component instance would build
 * its own separate set of managers.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.ChatManager;
import com.bradelix.revtwolibcore.CustomizationManager;
import com.bradelix.revtwolibcore.IChatManager;
import com.bradelix.revtwolibcore.ICustomizationManager;
import com.bradelix.revtwolibcore.ILogManager;
import com.bradelix.revtwolibcore.IRegistrationManager;
import com.bradelix.revtwolibcore.ITicketManager;
import com.bradelix.revtwolibcore.LogManager;
import com.bradelix.revtwolibcore.RegistrationManager;
import com.bradelix.revtwolibcore.TicketManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BradeLixLibCoreModule {

    @Provides @Singleton
    public ITicketManager providesTicketManager() {
        return new TicketManager();
    }

    @Provides @Singleton
    ILogManager providesLogManager() {
        return new LogManager();
    }

    @Provides @Singleton
    IRegistrationManager providesRegistrationManager() {
        return new RegistrationManager();
    }

    @Provides @Singleton
    IChatManager providesChatManager() {
        return new ChatManager();
    }

    @Provides @Singleton
    ICustomizationManager providesCustomizationManager() {return new CustomizationManager();}
}
