/*
 * Shows a list of tickets in a RecyclerView and opens a chat screen for the one tapped. onCreate
 * injects the TicketAdapter, binds views and fills labels from intent extras. Every onResume
 * requests tickets for the tags extra, and the callback rebuilds the adapter with a heading row
 * followed by the filtered tickets, or hides the list when none remain. Tapping a row forwards the
 * ticket's fields to ChatActivity as extras.
 */
package com.bradelix.revtwolib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelix.revtwolib.adapters.TicketAdapter;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.models.Ticket;
import com.bradelix.revtwolibmodels.responses.ListTicketsResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CommunityActivity extends Activity implements TicketAdapter.OnItemClickListener {

    /**
     * Intent extra keys read by this screen; callers that start it put their values under these
     * names.
     */
    public static final String TAG_BACK_BUTTON = "back button";
    public static final String TAGS = "tags";
    public static final String PARAM_COMMUNITY_SUPPORT_MESSAGES = "PARAM_COMMUNITY_SUPPORT_MESSAGES";
    public static final String PARAM_EMPTY_LIST_MESSAGE = "PARAM_EMPTY_LIST_MESSAGE";

    @Inject
    TicketAdapter ticketAdapter;

    View progressBar;
    RecyclerView list;
    TextView backText;
    private View back;
    TextView emptyListText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);

        // Injection must come before list.setAdapter, which reads ticketAdapter; each call builds
        // a new per-Context component, so this activity gets its own adapter.
        DaggerWrapper.getInstance().getBradeLixLibComponent(this).inject(this);

        bindViews();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(ticketAdapter);
        backText.setText(getIntent().getStringExtra(TAG_BACK_BUTTON));
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the default message is used
        // both then and when the key is absent.
        emptyListText.setText(extras != null
                ? extras.getString(PARAM_EMPTY_LIST_MESSAGE, "No active community help requests.")
                : "No active community help requests.");

        BradeLix.registerActivityForScreenshare(this);
        ticketAdapter.setOnItemClickListener(this);
    }

    private void bindViews() {
        progressBar = findViewById(R.id.progress);
        list = findViewById(R.id.list);
        backText = findViewById(R.id.back_text);
        back = findViewById(R.id.back);
        emptyListText = findViewById(R.id.empty_list_text);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on create, so coming back from a chat reloads the list; a
        // missing TAGS extra passes null tags to listTickets.
        String[] tags = getIntent().getStringArrayExtra(TAGS);
        BradeLix.getTicketManager().listTickets(tags, this, callbackListTicketResponse);
    }

    private Callback<ListTicketsResponse> callbackListTicketResponse = new Callback<ListTicketsResponse>() {
        @Override
        public void onSuccess(ListTicketsResponse param) {
            super.onSuccess(param);
            progressBar.setVisibility(View.GONE);

            List<Ticket> notMyTickets = BradeLix.getTicketManager().filterTicketsByMyTicket(param.getTickets(), false);
            // Clearing first keeps repeated resumes from appending the heading and tickets a
            // second time.
            ticketAdapter.clear();

            if (!notMyTickets.isEmpty()) {
                list.setVisibility(View.VISIBLE);
                // The heading is a plain String added before the tickets, so the adapter holds
                // mixed item types; with two tickets it holds three items, the heading at position
                // 0.
                if(CommunityActivity.this.getIntent().getExtras() != null) {
                    ticketAdapter.addItem(CommunityActivity.this.getIntent().getExtras().getString(PARAM_COMMUNITY_SUPPORT_MESSAGES, "COMMUNITY SUPPORT MESSAGES"));
                } else {
                    ticketAdapter.addItem("COMMUNITY SUPPORT MESSAGES");
                }

                ticketAdapter.addItems(new ArrayList<>(notMyTickets));
            } else {
                list.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(Ticket ticket, View view, int position) {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("dateCreated", ticket.getCreatedTs());
        chatIntent.putExtra("description", ticket.getDescription());
        // my_ticket is always false here, because this screen lists only the tickets returned by
        // filterTicketsByMyTicket called with false.
        chatIntent.putExtra("my_ticket", false);
        chatIntent.putExtra("ticketId", ticket.getId());
        // Sends true only when the status equals OPEN's value; every other status, including
        // unknown ones, sends false.
        chatIntent.putExtra("ticket_open", (ticket.getStatus() == TicketStatusEnum.OPEN.getValue()));

        startActivity(chatIntent);
    }
}
