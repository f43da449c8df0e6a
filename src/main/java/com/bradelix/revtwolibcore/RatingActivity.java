/*
 * Lets the user rate a ticket. It reads the ticket id from the intent, shows a rating bar, and on
 * submit sends the rating through a new TicketManager; cancel only closes the screen.
 */
package com.bradelix.revtwolibcore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradelix.revtwolibcore.util.LibraryUtils;

public class RatingActivity extends Activity {
    public static final String PARAM_TICKET_ID = "PARAM_TICKET_ID";

    private TextView mTVSubmit;
    private TextView mTVCancel;
    private RatingBar mRBRating;

    private long mTicketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LibraryUtils.getLayoutId(this, "activity_rating"));

        // The ticket id may arrive as a long or as an int extra
        mTicketId = (getIntent().getLongExtra(PARAM_TICKET_ID, -1) != -1 ? getIntent().getLongExtra(PARAM_TICKET_ID, -1) : getIntent().getIntExtra(PARAM_TICKET_ID, -1));

        bindViews();
        bindListeners();
    }

    private void bindViews() {
        mRBRating = findViewById(LibraryUtils.getViewId(this, "rb_rating"));
        mTVCancel = findViewById(LibraryUtils.getViewId(this, "tv_cancel"));
        mTVSubmit = findViewById(LibraryUtils.getViewId(this, "tv_submit"));
    }

    private void bindListeners() {
        mTVCancel.setOnClickListener(new OnCancelClickListener());
        mTVSubmit.setOnClickListener(new OnSubmitClickListener());
    }

    private class OnCancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class OnSubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // This TicketManager is built with new, not injected.
            TicketManager ticketManager = new TicketManager();
            // The star value is cast to int, which drops any fraction, so 3.5 is sent as 3. finish
            // runs right after the call.
            ticketManager.submitRating(mTicketId, (int) mRBRating.getRating(), RatingActivity.this);

            finish();
        }
    }
}
