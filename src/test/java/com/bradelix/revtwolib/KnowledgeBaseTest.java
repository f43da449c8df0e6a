/*
 * Robolectric test of the knowledge-base screens. Each test registers through TestHost, opens
 * KBAnswersActivity and reads its RecyclerView rows as text. Together the tests cover browsing,
 * category filtering, search, the answer page and asking a question. rows() is the sync point: it
 * waits until a new adapter object replaces the old one, and the test relies on every load
 * installing a fresh adapter. tearDown clears the static language, so the Spanish test cannot leak
 * into the next one.
 */
package com.bradelix.revtwolib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.testing.TestHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The knowledge base, served from the stand-in backend's kb.json. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeBaseTest {
    private static final String RESET = "How do I reset my password?";
    private static final String PAYMENTS = "Which payment methods are accepted?";
    private static final String CRASH = "The app crashes on start";

    private TestHost host;
    private KBAnswersActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Registers before every test, so KBAnswersActivity starts with a stored registration.
        host = new TestHost().register(false);
    }

    @After
    public void tearDown() {
        // The language lives in static state on BradeLix. Clearing it keeps one test's "es" from
        // changing the rows another test sees.
        BradeLix.setLanguage(null);
        host.stop();
    }

    private void open() {
        // setup() runs create, start and resume, so the first load has already been requested when
        // rows(null) runs.
        activity = Robolectric.buildActivity(KBAnswersActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_knowledge_base);
    }

    /** Does the action, waits for the answer that replaces the list, and gives the rows' texts ("ask" for the button). */
    private List<String> rows(Runnable action) {
        // Captured before the action runs, so a load that finishes during run() still counts as
        // new; with no action, any adapter counts.
        final RecyclerView.Adapter before = action == null ? null : list.getAdapter();
        if (action != null) {
            action.run();
        }
        // Waits for a different adapter object, not for changed contents, so an action that only
        // updated the current adapter would time out here.
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter() != before);
        // Exact 1080 by 20000 measure and layout make the RecyclerView create a child for every
        // row; at a screen-sized height only the visible rows would be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    private static String text(View row) {
        // Tries the answer, header and category text views in that order. A row with none of them
        // is the ask-question footer, reported as "ask".
        for (int id : new int[]{R.id.tv_answer, R.id.tv_title, R.id.tv_category_title}) {
            if (row.findViewById(id) != null) {
                return ((TextView) row.findViewById(id)).getText().toString();
            }
        }
        return "ask";
    }

    private void click(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // For "ask", the button inside the footer row gets the click; any other row is clicked
            // as a whole.
            if (text.equals(text(row))) {
                (text.equals("ask") ? row.findViewById(R.id.bn_ask_question) : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void browsesSearchesOpensAnAnswerAndAsksAQuestion() {
        open();
        // Top level: four answers, then the CATEGORIES header with three categories, then the ask
        // footer.
        List<String> top = asList(RESET, "How do I change my email address?", PAYMENTS, CRASH, "CATEGORIES", "Account", "Payments", "Troubleshooting", "ask");
        assertEquals(top, rows(null));
        // Choosing Payments filters the answers to that category and drops the category section.
        assertEquals(asList(PAYMENTS, "ask"), rows(() -> click("Payments")));
        // Back from a category reloads the full top-level list, equal to the first one.
        assertEquals(top, rows(() -> activity.findViewById(R.id.back).performClick()));
        SearchView search = activity.findViewById(R.id.sv_knowledge_base);
        // Submitting the query (true) runs the search; only the reset answer and the Account
        // category match.
        assertEquals(asList(RESET, "CATEGORIES", "Account", "ask"), rows(() -> search.setQuery("Reset password", true)));

        // The answer's page; opened from a support answer in the chat, marking it answers the ticket.
        click(RESET);
        // The click starts KBActivity with "a1" as PARAM_AID; the test then builds that activity
        // itself from the captured intent.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(KBActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("a1", page.getStringExtra(KBActivity.PARAM_AID));
        // The same page is reopened as if from a chat answer: a ticket is opened, the backend
        // posts answer a1 to it, and both ids go in as extras.
        long ticketId = host.openTicket("I forgot my password");
        String responseId = host.backend.postAnswer(ticketId, "a1");
        page.putExtra(KBActivity.PARAM_TICKET_ID, ticketId).putExtra(KBActivity.PARAM_RID, responseId);
        KBActivity kb = Robolectric.buildActivity(KBActivity.class, page).setup().get();
        // The WebView loads the answer under the backend's /kb/ path.
        assertEquals(host.backend.getUrl() + "/kb/a1", shadowOf((android.webkit.WebView) kb.findViewById(R.id.webview)).getLastLoadedUrl());
        kb.findViewById(R.id.btnAnswerOk).performClick();
        // The OK button's request is asynchronous, so the test waits until the ticket has
        // answer_id before reading it.
        TestHost.await(() -> host.backend.getTicket(ticketId).has("answer_id"));
        JsonObject ticket = host.backend.getTicket(ticketId);
        assertEquals("a1", ticket.get("answer_id").getAsString());
        assertEquals(responseId, ticket.get("response_id").getAsString());
        // Accepting the answer from the chat also closes the ticket.
        assertEquals(TicketStatusEnum.CLOSED.getValue(), ticket.get("status").getAsInt());

        // Asking: empty text closes the screen and opens nothing; a question opens a ticket.
        click("ask");
        // The ask click starts AskQuestionActivity; the same intent then builds two separate
        // screens.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        AskQuestionActivity empty = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
        // Submitting empty text only finishes the screen; the later null check on ticketId + 2
        // shows that no ticket came from it.
        empty.findViewById(R.id.bn_submit).performClick();
        assertTrue(empty.isFinishing());
        AskQuestionActivity asking = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
        ((EditText) asking.findViewById(R.id.et_text)).setText(" Can I pay by phone? ");
        // The padded text is trimmed before it becomes the ticket's description.
        asking.findViewById(R.id.bn_submit).performClick();
        // The test relies on the backend numbering tickets in sequence, so the question becomes
        // ticketId + 1.
        TestHost.await(() -> host.backend.getTicket(ticketId + 1) != null);
        assertEquals("Can I pay by phone?", host.backend.getTicket(ticketId + 1).get("description").getAsString());
        assertNull(host.backend.getTicket(ticketId + 2));

        activity.findViewById(R.id.back).performClick();
        // Back at the top level finishes the activity instead of reloading.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersFollowTheLanguageAndASearchStaysInItsCategory() {
        // Set before open(), so the very first load already asks for Spanish content.
        BradeLix.setLanguage("es");
        open();
        // Only two answers come back in Spanish, with two categories; the header and category
        // names are not translated.
        assertEquals(asList("¿Cómo restablezco mi contraseña?", "La aplicación se cierra al iniciar", "CATEGORIES", "Account", "Troubleshooting", "ask"), rows(null));
        assertEquals(asList("La aplicación se cierra al iniciar", "ask"), rows(() -> click("Troubleshooting")));
        // A search keeps to the chosen category: no categories come with it.
        SearchView search = activity.findViewById(R.id.sv_knowledge_base);
        // A search inside Troubleshooting returns just that category's matching answer and no
        // category rows.
        assertEquals(asList("La aplicación se cierra al iniciar", "ask"), rows(() -> search.setQuery("se cierra", true)));
    }
}
