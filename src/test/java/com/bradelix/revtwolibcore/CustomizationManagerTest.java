/*
 * Checks that the incoming-call customizations change what IncomingCallActivity shows, and that
 * the user identity and language set on the library go out with new tickets. The first test builds
 * a fresh screen before and after the customize calls, so both the defaults and the custom text,
 * colors and image are seen. The second registers through TestHost and reads each created ticket
 * back from its backend.
 */
package com.bradelix.revtwolibcore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.revtwolib.BradeLix;
import com.bradelix.revtwolib.R;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.testing.TestHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's customization and identity reach the incoming-call screen and new tickets. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationManagerTest {

    @Test
    public void incomingCallScreenShowsTheCustomizationOrItsOwnLook() {
        // Built before any customize call, so it must show the default text and avatar.
        IncomingCallActivity plain = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        assertEquals(plain.getString(R.string.incoming_call), ((TextView) plain.findViewById(R.id.incoming_call_text)).getText().toString());
        assertEquals(R.drawable.ic_default_avatar, shadowOf(((ImageView) plain.findViewById(R.id.incoming_call_image)).getDrawable()).getCreatedFromResId());

        // Customizations apply to screens built afterwards, which is why a second activity is
        // built to check them.
        BradeLix.customizeIncomingCallText("Support is calling", plain);
        BradeLix.customizeIncomingCallTextColor("#FF0000", plain);
        BradeLix.customizeIncomingCallBackgroundColor("#00FF00", plain);
        BradeLix.customizeIncomingCallImage(R.drawable.ic_favorite_on, plain);
        IncomingCallActivity custom = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        TextView text = custom.findViewById(R.id.incoming_call_text);
        assertEquals("Support is calling", text.getText().toString());
        // The colors are given as "#FF0000" and "#00FF00", which Color.parseColor reads as
        // Color.RED and Color.GREEN.
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) custom.findViewById(R.id.incoming_call_background).getBackground()).getColor());
        assertEquals(R.drawable.ic_favorite_on, shadowOf(((ImageView) custom.findViewById(R.id.incoming_call_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void userAndLanguageGoWithNewTickets() throws Exception {
        TestHost host = new TestHost().register(false);
        try {
            BradeLix.setUser("Ann Lee", "ann@example.com", host.context);
            // The language is set library-wide, so the finally block resets it to null for other
            // tests.
            BradeLix.setLanguage("es");
            // setUser's identity goes where openTicket is given no name and email.
            long id = TestHost.<CreateTicketResponse>call(r -> BradeLix.getTicketManager().openTicket("No sound",
                    null, null, "555", null, host.context, r)).value.getTicketid();
            JsonObject ticket = host.backend.getTicket(id);
            assertEquals("Ann Lee", ticket.get("user_name").getAsString());
            assertEquals("ann@example.com", ticket.get("email").getAsString());
            assertEquals("es", ticket.get("lang").getAsString());
            // A name and email passed to openTicket take the place of setUser's identity for that
            // ticket.
            long other = TestHost.<CreateTicketResponse>call(r -> BradeLix.getTicketManager().openTicket("No picture",
                    "Bo", "bo@example.com", "555", null, host.context, r)).value.getTicketid();
            assertEquals("Bo", host.backend.getTicket(other).get("user_name").getAsString());
            assertEquals("bo@example.com", host.backend.getTicket(other).get("email").getAsString());
        } finally {
            BradeLix.setLanguage(null);
            host.stop();
        }
    }
}
