/*
 * Dialog-style screen asking the user whether an issue is resolved. A yes either answers a
 * question on a ticket, when the starting intent sets ANSWER_QUESTION, or closes the ticket of the
 * active call stored in preferences. Either way it then opens RatingActivity for that ticket id. A
 * no, or any stop of the screen, only closes it.
 */
package com.bradelix.revtwolibcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.responses.InitializeResponse;

import javax.inject.Inject;

public class IssueResolvedActivity extends Activity {

    /**
     * Intent extra keys read by onPositiveButtonClick; TICKET_ID, AID and RID are read only when
     * ANSWER_QUESTION is true.
     */
    public static final String ANSWER_QUESTION = "answer-question";
    public static final String TICKET_ID = "ticket-id";
    public static final String AID = "aid";
    public static final String RID = "rid";

    @Inject
    TicketManager ticketManager;

    @Inject
    PreferencesHelper preferencesHelper;

    private View positiveButton;
    private View negativeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before any content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(getResources().getIdentifier("activity_issue_resolved", "layout", getPackageName()));

        setupListeners();

        // Injecting after the listeners are set is enough, because the injected fields are read
        // only inside click handlers.
        DaggerWrapperCore.getInstance().getCoreComponent(this).inject(this);
    }

    private void setupListeners()  {
        positiveButton = findViewById(getResources().getIdentifier("rewtwo_dialog_positive_button", "id", getPackageName()));
        negativeButton = findViewById(getResources().getIdentifier("rewtwo_dialog_negative_button", "id", getPackageName()));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveButtonClick(v);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeButtonClick(v);
            }
        });
    }


    void onPositiveButtonClick(View v)  {
        long ticketId;
        String aid;
        String rid;
        boolean answeringQuestion = getIntent().getBooleanExtra(ANSWER_QUESTION, false);

        if (answeringQuestion) {
            // A missing TICKET_ID extra gives -1, and that value goes both to answersQuestion and
            // to RatingActivity.
            ticketId = getIntent().getLongExtra(TICKET_ID, -1);
            aid = getIntent().getStringExtra(AID);
            rid = getIntent().getStringExtra(RID);
            ticketManager.answersQuestion(ticketId, aid, rid, this, new Callback<InitializeResponse>() {
                @Override
                public void onSuccess(InitializeResponse initializeResponse)
                {
                    super.onSuccess(initializeResponse);
                }
            });
        } else {
            ticketId = preferencesHelper.getLong("activeCallTicketId");
            ticketManager.closeTicket(ticketId, this, new Callback<Void>() {
            });
        }

        // The ticket calls report back later, and their callbacks add no handling of their own, so
        // the rating screen opens without waiting for their outcome.
        finish();

        Intent intent = new Intent(this, RatingActivity.class);
        intent.putExtra(RatingActivity.PARAM_TICKET_ID, ticketId);
        startActivity(intent);
    }


    void onNegativeButtonClick(View v) {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop means that leaving this screen, even briefly, dismisses it.
        finish();
    }
}
