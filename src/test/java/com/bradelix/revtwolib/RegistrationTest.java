/*
 * Robolectric tests of BradeLix.initialize through TestHost. A known product registers and stores
 * its model through PreferencesHelper. An unknown product key reaches the callback's error. A
 * placeholder or empty key is rejected before any request and leaves only a log line.
 */
package com.bradelix.revtwolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.enumerations.ModeEnum;
import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.bradelix.testing.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Registration against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private TestHost host;

    @Before
    public void setUp() throws Exception {
        // Unlike the other test classes, nothing is registered here, because each test drives
        // registration itself.
        host = new TestHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void knownProductRegistersAndStoresTheRegistration() {
        host.register(false);
        RegistrationModel model = new PreferencesHelper(host.context).getRegistrationModel();
        assertEquals(TestHost.PRODUCT_ID, (long) model.getProductId());
        assertNotNull(model.getToken());
        // The avatar base is the backend URL with /avatars/ appended, read back through BradeLix.
        assertEquals(host.backend.getUrl() + "/avatars/", BradeLix.getAvatarBase(host.context));

        // Registering again, as after an app restart, keeps the chat token a ticket answer stored
        host.openTicket("Chat after restart");
        // The second register must not clear the chat token that opening the ticket stored.
        host.register(false);
        assertNotNull(new PreferencesHelper(host.context).getRegistrationModel().getChatToken());
    }

    @Test
    public void unknownProductKeyReachesOnError() {
        TestHost.Result<Void> result = new TestHost.Result<>();
        BradeLix.initialize("unknown", TestHost.SECRET_KEY, ModeEnum.DEVELOPMENT, false, host.context, result);
        TestHost.await(() -> result.done);
        assertNotNull(result.error);
        // A failed registration stores no avatarBase preference.
        assertNull(new PreferencesHelper(host.context).getString("avatarBase"));
    }

    @Test
    public void templateOrEmptyKeyOnlyLogsAHint() throws Exception {
        TestHost.Result<Void> result = new TestHost.Result<>();
        BradeLix.initialize("ADD YOUR KEY HERE", TestHost.SECRET_KEY, ModeEnum.DEVELOPMENT, false, host.context, result);
        BradeLix.initialize("", TestHost.SECRET_KEY, ModeEnum.DEVELOPMENT, false, host.context, result);
        // The sleep and the already-true await leave room for any queued work, so a callback that
        // did fire would show in result.done.
        Thread.sleep(300);
        TestHost.await(() -> true);
        assertFalse(result.done);
        assertNull(new PreferencesHelper(host.context).getRegistrationModel().getToken());
        // Exactly one entry under the BradeLix tag for each rejected key, with no callback.
        assertEquals(2, ShadowLog.getLogsForTag("BradeLix").size());
    }
}
