/*
 * Shows the user's own support tickets and lets them submit a new question. On each resume the
 * ticket manager loads the user's tickets, and one shared callback rebuilds the list as an open
 * group and a closed group, each under a header row. The first two children of container trade
 * places by animation: collapseInputForm hides child 0 and reveals child 1, while
 * onClickAskQuestion does the reverse. Scrolling the list or a successful submit collapses the
 * form. Labels come from intent extras with English defaults, and tapping a ticket opens
 * ChatActivity for it.
 */
package com.bradelix.revtwolib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelix.revtwolib.adapters.TicketAdapter;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.models.Ticket;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;
import com.bradelix.revtwolibmodels.responses.ListTicketsResponse;

import java.util.ArrayList;
import java.util.List;

public class MyTicketActivity extends Activity implements TicketAdapter.OnItemClickListener {

    /**
     * Intent extra keys: TAG_BACK_BUTTON carries the back label text, and TAGS a String array
     * attached to every ticket opened here.
     */
    public static final String TAG_BACK_BUTTON = "back button";
    public static final String TAGS = "tags";

    /**
     * Keys for optional intent extras that override screen labels; a missing key falls back to the
     * default given where it is read.
     */
    public static final String PARAM_ASK_QUESTION_STRING = "PARAM_ASK_QUESTION_STRING";
    public static final String PARAM_SUPPORT_MESSAGES = "PARAM_SUPPORT_MESSAGES";
    public static final String PARAM_SUBMIT_STRING = "PARAM_SUBMIT_STRING";
    public static final String PARAM_SUBMITTED_STRING = "PARAM_SUBMITTED_STRING";
    public static final String PARAM_RESOLVED_STRING = "PARAM_RESOLVED_STRING";
    public static final String PARAM_RESOLVED_QUESTIONS_STRING = "PARAM_RESOLVED_QUESTIONS_STRING";
    public static final String PARAM_EMPTY_LIST_STRING = "PARAM_EMPTY_LIST_STRING";

    ViewGroup container;
    Button btnSubmit;
    TextView txtAskQuestion;
    RecyclerView list;
    View progressBar;
    EditText input;
    TextView backText;
    TextView emptyListText;
    View backButton;
    TextView txtAskQuestionLbl;

    /**
     * Created directly in onCreate, not injected; the list callback clears and refills it on every
     * load.
     */
    TicketAdapter ticketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must follow setContentView, because findViewById searches the inflated layout
        // and would otherwise return null for every view.
        setContentView(R.layout.activity_my_ticket);
        bindViews();

        ticketAdapter = new TicketAdapter();
        ticketAdapter.setOnItemClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(ticketAdapter);
        list.addOnScrollListener(scrollListener);
        BradeLix.registerActivityForScreenshare(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, the labels keep the layout's text and the adapter's submitted and
        // resolved texts are not assigned here.
        if (bundle != null) {
            emptyListText.setText(bundle.getString(PARAM_EMPTY_LIST_STRING, "You don't have an open community help request."));
            backText.setText(bundle.getString(TAG_BACK_BUTTON, ""));
            btnSubmit.setText(bundle.getString(PARAM_SUBMIT_STRING, "Submit"));
            txtAskQuestion.setText(bundle.getString(PARAM_ASK_QUESTION_STRING, "Ask A Question"));
            // The prompt and its label read the same key, so they always show the same text.
            txtAskQuestionLbl.setText(bundle.getString(PARAM_ASK_QUESTION_STRING, "Ask A Question"));
            ticketAdapter.submittedText = bundle.getString(PARAM_SUBMITTED_STRING, "SUBMITTED");
            ticketAdapter.resolvedText = bundle.getString(PARAM_RESOLVED_STRING, "RESOLVED");
        }
    }

    private void bindViews() {
        container = findViewById(R.id.container);
        btnSubmit = findViewById(R.id.submit);
        txtAskQuestion = findViewById(R.id.ask_question);
        list = findViewById(R.id.list);
        progressBar = findViewById(R.id.progress);
        input = findViewById(R.id.input);
        backText = findViewById(R.id.back_text);
        backButton = findViewById(R.id.back);
        txtAskQuestionLbl = findViewById(R.id.ask_question_lbl);
        emptyListText = findViewById(R.id.empty_list_text);
        input.setTextColor(Color.parseColor("#0e0a21"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAskQuestion(v);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
            }
        });
    }

    /**
     * Any scroll state change removes this listener, collapses the form, and re-adds the listener
     * 2000 ms later. Because one fling fires several state changes, this limits collapses to at
     * most one per 2000 ms window.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            list.removeOnScrollListener(scrollListener);
            collapseInputForm();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (list != null) {
                        list.addOnScrollListener(scrollListener);
                    }
                }
            }, 2000);
        }
    };

    /**
     * Acts only while child 0 is visible, so calling it when the form is already hidden does
     * nothing. The keyboard is hidden first. Child 1 gets expand with 1500, and the collapse of
     * child 0 is posted 1600 ms later, after that expand call. The input is cleared at once, not
     * after the animation.
     */
    private void collapseInputForm() {
        if (container.getChildAt(0).getVisibility() == View.VISIBLE) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view there is no window token to pass, and so no keyboard to
            // dismiss.
            if (getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            ViewAnimationUtils.expand(container.getChildAt(1), 1500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (container != null) {
                        ViewAnimationUtils.collapse(container.getChildAt(0), 2000);
                    }
                }
            }, 1600);
            input.setText(null);
        }
    }

    /**
     * Mirrors collapseInputForm: it acts only while child 1 is visible, expands child 0, then
     * posts child 1's collapse 1500 ms later. It leaves the keyboard and the input text as they
     * are.
     */
    public void onClickAskQuestion(View v) {
        if (container.getChildAt(1).getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.expand(container.getChildAt(0), 1500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (container != null) {
                        ViewAnimationUtils.collapse(container.getChildAt(1), 2000);
                    }
                }
            }, 1500);
        }
    }

    /**
     * Whitespace-only input is ignored. The trimmed text is sent along with three empty strings,
     * the TAGS extra (null if absent), null, and this activity. Only onSuccess is overridden, so
     * nothing here reacts to a failure and the form keeps its text. On success the list reloads
     * through the shared callback and the form collapses.
     */
    public void onSubmit(View v) {
        if (input.getText().toString().trim().length() > 0) {
            String[] tags = getIntent().getStringArrayExtra(TAGS);
            BradeLix.getTicketManager().openTicket(input.getText().toString().trim(), "", "", "", tags, null, this, new Callback<CreateTicketResponse>() {
                @Override
                public void onSuccess(CreateTicketResponse response) {
                    super.onSuccess(response);
                    BradeLix.getTicketManager().listMyTickets(true, false, MyTicketActivity.this, callbackListTicketResponse);
                    collapseInputForm();
                }
            });
        }
    }

    /**
     * Hands ChatActivity the ticket's fields under string keys that it must read by the same
     * names. ticket_open is true only when the status equals OPEN's value, and my_ticket is always
     * true from this screen.
     */
    @Override
    public void onClick(Ticket item, View v, int position) {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("dateCreated", item.getCreatedTs());
        chatIntent.putExtra("description", item.getDescription());
        chatIntent.putExtra("my_ticket", true);
        chatIntent.putExtra("ticketId", item.getId());
        chatIntent.putExtra("ticket_open", item.getStatus() == TicketStatusEnum.OPEN.getValue());
        startActivity(chatIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads on every resume, including the return from ChatActivity, so changes made there show
     * up in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BradeLix.getTicketManager().listMyTickets(true, false, this, callbackListTicketResponse);
    }

    /**
     * Shared by onResume and onSubmit. The progress view is hidden even when the response is null,
     * and in that case the list is left unchanged. Otherwise the adapter is rebuilt from scratch:
     * a header plus the open tickets, then a header plus the closed tickets, and each empty group
     * is skipped without its header. Example: 2 open and 0 closed gives rows [Support messages,
     * t1, t2].
     */
    private Callback<ListTicketsResponse> callbackListTicketResponse = new Callback<ListTicketsResponse>() {
        @Override
        public void onSuccess(ListTicketsResponse response) {
            super.onSuccess(response);
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                List<Ticket> openedTickets = BradeLix.getTicketManager().filterTicketsByStatus(response.getTickets(), TicketStatusEnum.OPEN);
                List<Ticket> closedTickets = BradeLix.getTicketManager().filterTicketsByStatus(response.getTickets(), TicketStatusEnum.CLOSED);
                ticketAdapter.clear();
                // Hides the RecyclerView entirely when neither group has tickets.
                if (openedTickets.isEmpty() && closedTickets.isEmpty()) {
                    list.setVisibility(View.GONE);
                } else {
                    list.setVisibility(View.VISIBLE);
                }
                if (!openedTickets.isEmpty()) {
                    if (getIntent().getExtras() != null) {
                        ticketAdapter.addItem(getIntent().getExtras().getString(PARAM_SUPPORT_MESSAGES, "Support messages"));
                    } else {
                        ticketAdapter.addItem("Support messages");
                    }
                    ticketAdapter.addItems(new ArrayList<>(openedTickets));
                }
                if (!closedTickets.isEmpty()) {
                    if (getIntent().getExtras() != null) {
                        ticketAdapter.addItem(getIntent().getExtras().getString(PARAM_RESOLVED_QUESTIONS_STRING, "Resolved questions"));
                    } else {
                        ticketAdapter.addItem("Resolved questions");
                    }
                    ticketAdapter.addItems(new ArrayList<>(closedTickets));
                }
            }
        }
    };
}
