/*
 * Shows a knowledge-base page in a WebView and, when the confirm button is tapped, reports the
 * chosen answer for a ticket through a TicketManager before closing. The URL, the ticket id and
 * the answer and response ids all come from intent extras.
 */
package com.bradelix.revtwolib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.bradelix.revtwolibcore.TicketManager;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.responses.InitializeResponse;

public class KBActivity extends Activity {

    public static final String PARAM_URL = "PARAM_URL";
    public static final String PARAM_TICKET_ID = "PARAM_TICKET_ID";
    public static final String PARAM_AID = "PARAM_AID";
    public static final String PARAM_RID = "PARAM_RID";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kb);

        final WebView webView = findViewById(R.id.webview);
        Button btnAnswerOk = findViewById(R.id.btnAnswerOk);
        View back = findViewById(R.id.back);
        // Returning false from shouldOverrideUrlLoading keeps followed links loading inside this
        // WebView instead of handing them to another app.
        webView.setWebViewClient(new R2WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(PARAM_URL));


        btnAnswerOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to -1 when the extra is absent; KBAnswersActivity starts this screen
                // without PARAM_TICKET_ID or PARAM_RID, so from there ticketId is -1 and
                // responseId is null.
                long ticketId = getIntent().getLongExtra(PARAM_TICKET_ID, -1);
                String answerId = getIntent().getStringExtra(PARAM_AID);
                String responseId = getIntent().getStringExtra(PARAM_RID);
                // Uses a new TicketManager instance rather than one obtained from the core
                // component.
                new TicketManager().answersQuestion(ticketId, answerId, responseId, KBActivity.this, new Callback<InitializeResponse>() {
                    @Override
                    public void onSuccess(InitializeResponse response) {
                        super.onSuccess(response);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                });

                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KBActivity.this.onBackPressed();
            }
        });
    }

    private class R2WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

    }
}
