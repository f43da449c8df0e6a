/*
 * Builds the context-dependent parts of the library for injection, all from one Context captured
 * when the module is constructed. Most providers pass that context to a helper's constructor or
 * use it for a system service, a resource lookup or a storage path. The registration model is read
 * through the preferences helper and then feeds the Pubnub client. Every provider carries the
 * TransistentScope annotation.
 */
package com.bradelix.revtwolibcore.modules;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import com.pubnub.api.Pubnub;
import com.bradelix.revtwolibcore.CallerManager;
import com.bradelix.revtwolibcore.DBManager;
import com.bradelix.revtwolibcore.DataChannelMessageBuilder;
import com.bradelix.revtwolibcore.ScreenShareManager;
import com.bradelix.revtwolibcore.SessionManager;
import com.bradelix.revtwolibcore.TicketManager;
import com.bradelix.revtwolibcore.TransistentScope;
import com.bradelix.revtwolibdataaccess.LogHelper;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.models.RegistrationModel;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

import javax.inject.Named;

/**
 * The type Core module.
 */
@Module
public class CoreModule {

    /**
     * Held weakly so this module does not keep the context alive; each provider reads it with
     * get() when it runs, so the context must still be reachable at that time.
     */
    private WeakReference<Context> mContext;

    /**
     * Instantiates a new Core module.
     *
     * @param context the context
     */
    public CoreModule(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Provides preference helper.
     *
     * @return the preference helper
     */
    @Provides
    @TransistentScope
    PreferencesHelper providesPreferenceHelper() {
        return new PreferencesHelper(mContext.get());
    }

    /**
     * Provides Log helper.
     *
     * @return the Log helper
     */
    @Provides
    @TransistentScope
    LogHelper providesLogHelper() {
        return new LogHelper(mContext.get());
    }

    /**
     * Provides RegistrationModel
     *
     * @return the RegistrationModel
     */
    @Provides
    @TransistentScope
    RegistrationModel providesRegistrationModel() {
        // Calls providesPreferenceHelper() directly rather than through the component, so it reads
        // from its own new PreferencesHelper built on the same context.
        return providesPreferenceHelper().getRegistrationModel();
    }

    /**
     * Provides ticket view helper
     *
     * @return the Ticket View Helper
     */
    @Provides
    @TransistentScope
    TicketViewHelper providesTicketViewHelper() {
        return new TicketViewHelper(mContext.get());
    }

    @Provides
    @TransistentScope
    Pubnub providesPubnub() {
        // The first two arguments are string resources named "pubkey" and "subkey", resolved by
        // name in the app's own package, so the host app must define both; the fourth is the token
        // from the stored registration model.
        return new Pubnub(mContext.get().getString(mContext.get().getResources().getIdentifier("pubkey", "string", mContext.get().getPackageName())),
                mContext.get().getString(mContext.get().getResources().getIdentifier("subkey", "string", mContext.get().getPackageName())),
                "", providesRegistrationModel().getToken(), true);
    }


    @Provides
    @TransistentScope
    SessionManager providesSessionManager() {
        return new SessionManager();
    }


    @Provides
    @TransistentScope
    DataChannelMessageBuilder providesDataChannelMessageBuilder() {
        return new DataChannelMessageBuilder(mContext.get());
    }



    @Provides
    @TransistentScope
    @Named("internalStoragePath")
    String providesInternalStoragePath() {
        // Returns the parent of the app's files directory, the app's private data directory: a
        // files directory of /data/data/<package>/files gives /data/data/<package>.
        return new ContextWrapper(mContext.get()).getFilesDir().getParent();
    }

    @Provides
    @TransistentScope
    DBManager providesDBManager() {
        return new DBManager(mContext.get());
    }

    @Provides
    @TransistentScope
    ScreenShareManager providesScreenShareManager() {
        return new ScreenShareManager(mContext.get());
    }


    @Provides
    @TransistentScope
    NotificationManager notificationManager() {
        return (NotificationManager)mContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @TransistentScope
    TicketManager providesTicketManager() {
        return new TicketManager();
    }

    @Provides
    @TransistentScope
    CallerManager providesCallerManager() {
        // Takes the instance from getInstance() and hands it the module's context; the value
        // setContext returns is what gets injected.
        return CallerManager.getInstance().setContext(mContext.get());
    }
}
