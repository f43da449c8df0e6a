/*
 * Starts a local BackendStandIn with one product, points BradeLix at its URL, and then lets tests
 * register devices, open tickets and make other library calls synchronously. Every asynchronous
 * call is turned into a blocking one through await(), which pumps the main looper until a callback
 * has fired. The constructor must run before register(), and register() must run before ticket
 * calls, because the backend answers 403 to a device it has not registered. stop() closes the
 * server.
 */
package com.bradelix.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.bradelix.backend.BackendStandIn;
import com.bradelix.revtwolib.BradeLix;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.ModeEnum;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Plays the host app in tests: starts the stand-in backend with one product, points the library at it
 * and registers this device; await() runs the main looper until a condition holds.
 */
public class TestHost {
    public static final String PRODUCT_KEY = "product-key";
    public static final String SECRET_KEY = "secret-key";
    public static final long PRODUCT_ID = 7;
    /** The host's PubNub keys, as src/test/res gives them. */
    public static final String PUBKEY = "pub-test";
    public static final String SUBKEY = "sub-test";

    public final BackendStandIn backend;
    public final Context context = RuntimeEnvironment.getApplication();

    public TestHost() throws IOException {
        // start() binds a free loopback port, so getUrl() is valid only after it returns; "node"
        // becomes the Firebase path that the backend hands back on registration.
        backend = new BackendStandIn(PUBKEY, SUBKEY).addProduct(PRODUCT_KEY, SECRET_KEY, PRODUCT_ID, "node").start();
        // Must precede initialize so that registration and all later requests reach this server.
        BradeLix.setDomain(backend.getUrl());
    }

    /** BradeLix.initialize with this host's product; returns once the callback ran. */
    public TestHost register(boolean enableCalls) {
        // A one-element array because the anonymous callback can only capture effectively final
        // locals; it ends up holding "ok" or the Throwable, and await stops once it is non-null.
        final Object[] result = new Object[1];
        BradeLix.initialize(PRODUCT_KEY, SECRET_KEY, ModeEnum.DEVELOPMENT, enableCalls, context, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                result[0] = "ok";
            }

            @Override
            public void onError(Throwable error) {
                result[0] = error;
            }
        });
        await(() -> result[0] != null);
        // On failure the message carries the Throwable the callback received.
        assertTrue("registration failed: " + result[0], "ok".equals(result[0]));
        return this;
    }

    /** register() as the device with this Android id (another user of the product); returns its device id. */
    public String registerAs(String androidId, boolean enableCalls) {
        // Written to Robolectric's secure settings before register() so that the registration uses
        // this id. The returned string is only built here as the package name, a dot and the
        // Android id (for example "<package>.u2" for "u2"); it is not read back from the library.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        register(enableCalls);
        return context.getPackageName() + "." + androidId;
    }

    /** Opens a ticket through the library's ticket manager; returns its id. */
    public long openTicket(String description) {
        Result<CreateTicketResponse> result = new Result<>();
        BradeLix.getTicketManager().openTicket(description, null, null, context, result);
        await(() -> result.done);
        // Only onSuccess sets value, so after an error the getTicketid() call throws
        // NullPointerException.
        return result.value.getTicketid();
    }

    public void stop() {
        backend.stop();
    }

    /** Runs the main looper (where Volley, Firebase and tasks deliver) until the condition holds, 10 s at most. */
    public static void await(Callable<Boolean> condition) {
        // With a 10000 ms deadline and a sleep of at least 5 ms per pass, the loop makes at most
        // about 2000 passes.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // The AssertionError from assertTrue is not an Exception, so it passes the catch
                // below unwrapped and the test fails with "timed out".
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                // Gives the server and network threads time to produce a response before the
                // looper is idled again.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // Wraps what condition.call() throws, and an InterruptedException from the sleep.
            throw new AssertionError(e);
        }
        // Runs any tasks that the satisfying callback queued, so that their effects are visible to
        // the caller as well.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the request with a new Result and returns it once its callback ran. */
    public static <T> Result<T> call(java.util.function.Consumer<Result<T>> request) {
        Result<T> result = new Result<>();
        request.accept(result);
        await(() -> result.done);
        return result;
    }

    /** A Callback that keeps what it got, for await(). */
    public static class Result<T> extends Callback<T> {
        public T value;
        public Throwable error;
        public boolean done;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onError(Throwable error) {
            this.error = error;
            done = true;
        }
    }
}
