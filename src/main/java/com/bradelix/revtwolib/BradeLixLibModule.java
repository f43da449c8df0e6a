/*
 * Activity-level provider module for BradeLixLibComponent. It holds the activity's Context only
 * through a WeakReference, so the module does not by itself keep the activity alive. Adapters and
 * the caller manager are built from that Context, and if the Context has already been collected,
 * get() yields null and they receive null.
 */
package com.bradelix.revtwolib;

import android.content.Context;

import com.bradelix.revtwolib.adapters.ChatAdapter;
import com.bradelix.revtwolib.adapters.TicketAdapter;
import com.bradelix.revtwolibcore.CallerManager;
import com.bradelix.revtwolibcore.ICallerManager;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@Module
public class BradeLixLibModule {
    WeakReference<Context> mContext;

    public BradeLixLibModule(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Provides @ActivityScope
    public TicketAdapter providesTicketAdapter() {
        return new TicketAdapter();
    }

    @Provides @ActivityScope
    public ChatAdapter providesChatAdapter() {
        return new ChatAdapter(mContext.get());
    }



    @Provides @ActivityScope
    public ICallerManager callerManager() {
        return CallerManager.getInstance().setContext(mContext.get());

    }

}
