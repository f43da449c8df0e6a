/*
 * Screen with one text box where the user types a question and submits it as a new ticket, or
 * closes the screen.
 */
package com.bradelix.revtwolib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.responses.CreateTicketResponse;

public class AskQuestionActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mETText;
    private Button mBNSubmit;
    private ImageView mIVClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        bindViews();
    }

    private void bindViews() {

        mETText = findViewById(R.id.et_text);
        mBNSubmit = findViewById(R.id.bn_submit);
        mIVClose = findViewById(R.id.iv_close);
        mBNSubmit.setOnClickListener(this);
        mIVClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Listeners are told apart by comparing the clicked view's id with each bound view's id,
        // so both views must have distinct ids in the layout.
        if (id == mBNSubmit.getId()) {
            submitQuestion();
        } else if (id == mIVClose.getId()) {
            finish();
        }

    }

    private void submitQuestion() {
        // The text is trimmed before both the check and the call, so blank input opens no ticket.
        if (!mETText.getText().toString().trim().isEmpty()) {
            // Only the question text is filled in; the other ticket fields are empty strings, an
            // empty array and null, and the success callback does nothing beyond the base class.
            BradeLix.getTicketManager().openTicket(mETText.getText().toString().trim(), "", "", "", new String[0], null, this, new Callback<CreateTicketResponse>() {
                @Override
                public void onSuccess(CreateTicketResponse createTicketResponse) {
                    super.onSuccess(createTicketResponse);
                }
            });
        }
        // Runs whether or not a ticket was opened, and does not wait for the callback, so the
        // screen closes as soon as the request starts.
        finish();
    }

}
