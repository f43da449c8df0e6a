/*
 * Drives IssueResolvedActivity and RatingActivity through their buttons and checks what reaches
 * the backend's tickets. The ticket comes either from the intent's extras, as the chat's solved
 * button sends them, or from the activeCallTicketId preference after a call. The positive button
 * closes the ticket and starts the rating screen for the same ticket. The negative button and the
 * rating's cancel leave the ticket unchanged.
 */
package com.bradelix.revtwolibcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.bradelix.revtwolib.R;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.testing.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the call, the resolved prompt and the rating, checked in the stand-in backend's tickets. */
@RunWith(RobolectricTestRunner.class)
public class IssueResolvedActivityTest {
    private TestHost host;

    @Before
    public void setUp() throws Exception {
        host = new TestHost().register(false);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Runs the activity through its full setup lifecycle, presses the button and asserts that the
     * press finished the activity. The activity is returned so its shadow can show what it
     * started.
     */
    private static <T extends Activity> T click(Class<T> type, Intent intent, int button) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private int status(long ticketId) {
        // Returns the status as an integer so it can be compared with TicketStatusEnum values.
        return host.backend.getTicket(ticketId).get("status").getAsInt();
    }

    @Test
    public void yesAnswersTheQuestionAndTheStarsAreStored() {
        long ticketId = host.openTicket("How do I pay?");
        // postAnswer returns the response id, which the solved intent carries as rid next to the
        // answer id.
        String responseId = host.backend.postAnswer(ticketId, "a3");
        // As the chat's "solved" button starts it.
        Intent solved = new Intent(host.context, IssueResolvedActivity.class).putExtra("answer-question", true)
                .putExtra("aid", "a3").putExtra("rid", responseId).putExtra("ticket-id", ticketId);
        Intent rating = shadowOf(click(IssueResolvedActivity.class, solved, R.id.rewtwo_dialog_positive_button)).getNextStartedActivity();
        assertEquals(ticketId, rating.getLongExtra(RatingActivity.PARAM_TICKET_ID, -1));
        // The backend update runs asynchronously after the click, so the test waits for answer_id
        // before checking it and the closed status.
        TestHost.await(() -> host.backend.getTicket(ticketId).has("answer_id"));
        assertEquals("a3", host.backend.getTicket(ticketId).get("answer_id").getAsString());
        assertEquals(TicketStatusEnum.CLOSED.getValue(), status(ticketId));

        RatingActivity stars = Robolectric.buildActivity(RatingActivity.class, rating).setup().get();
        ((RatingBar) stars.findViewById(R.id.rb_rating)).setRating(4);
        stars.findViewById(R.id.tv_submit).performClick();
        TestHost.await(() -> host.backend.getTicket(ticketId).has("rating"));
        assertEquals(4, host.backend.getTicket(ticketId).get("rating").getAsInt());
    }

    @Test
    public void afterACallYesClosesTheCallsTicketAndNoOrCancelChangeNothing() {
        long called = host.openTicket("The app crashes");
        long other = host.openTicket("No sound");
        PreferencesHelper preferences = new PreferencesHelper(host.context);
        // The intent has no extras here, so the activity takes the ticket from this preference.
        // Yes then closes that ticket without an answer_id, because no answer was chosen.
        preferences.putExtra("activeCallTicketId", called);
        Intent afterCall = new Intent(host.context, IssueResolvedActivity.class);
        Intent rating = shadowOf(click(IssueResolvedActivity.class, afterCall, R.id.rewtwo_dialog_positive_button)).getNextStartedActivity();
        assertEquals(called, rating.getLongExtra(RatingActivity.PARAM_TICKET_ID, -1));
        TestHost.await(() -> status(called) == TicketStatusEnum.CLOSED.getValue());
        assertFalse(host.backend.getTicket(called).has("answer_id"));
        click(RatingActivity.class, rating, R.id.tv_cancel);

        preferences.putExtra("activeCallTicketId", other);
        // After the preference points at the other ticket, pressing no finishes the activity
        // without starting the rating screen.
        assertNull(shadowOf(click(IssueResolvedActivity.class, afterCall, R.id.rewtwo_dialog_negative_button)).getNextStartedActivity());
        TestHost.await(() -> true);
        assertEquals(TicketStatusEnum.OPEN.getValue(), status(other));
        // The earlier cancel on the rating screen sent no rating, and the second ticket is still
        // open.
        assertFalse(host.backend.getTicket(called).has("rating"));
    }
}
