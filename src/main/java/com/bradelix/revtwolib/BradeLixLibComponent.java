package com.bradelix.revtwolib;

import dagger.Component;

/**
 * Activity-scoped component: each instance holds its own adapters and caller manager. It sees core
 * managers only through the methods BradeLixLibCoreComponent exposes.
 */
@ActivityScope
@Component(dependencies = BradeLixLibCoreComponent.class, modules = BradeLixLibModule.class)
public interface BradeLixLibComponent {

    void inject(MyTicketActivity ticketsActivity);

    void inject(CommunityActivity communityActivity);

    void inject(ChatActivity chatActivity);

}
