/*
 * Browses knowledge-base answers and categories in a RecyclerView, with a search box and an entry
 * for asking a question. Every load goes through loadData, which requests answers for the current
 * query and mCategoryId, and the response handler builds a new AnswerAdapter each time. Tapping a
 * category sets mCategoryId and reloads, back clears it before leaving, and tapping an answer
 * opens its URL in KBActivity.
 */
package com.bradelix.revtwolib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import com.bradelix.revtwolib.adapters.answer.AnswerAdapter;
import com.bradelix.revtwolibcore.TicketManager;
import com.bradelix.revtwolibcore.util.UriUtils;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.models.AskQuestion;
import com.bradelix.revtwolibmodels.models.BaseModel;
import com.bradelix.revtwolibmodels.models.Header;
import com.bradelix.revtwolibmodels.responses.KBResponse;

import java.util.ArrayList;

public class KBAnswersActivity extends Activity implements AnswerAdapter.Listener {
    //region Views

    private RecyclerView mRVKnowledgeBase;
    private SearchView mSVKnowledgeBase;
    private ProgressBar mPBLoader;

    //endregion

    //region Vars

    private Integer mCategoryId;
    private View back;

    //endregion

    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kbanswers);
        bindViews();
        // The first load uses an empty query and no category.
        loadData("");
    }

    //endregion

    //region Core

    private void bindViews() {
        mRVKnowledgeBase = findViewById(R.id.rv_knowledge_base);
        mPBLoader = findViewById(R.id.pb_loader);
        back = findViewById(R.id.back);
        mSVKnowledgeBase = findViewById(R.id.sv_knowledge_base);
        mSVKnowledgeBase.setOnQueryTextListener(new OnQueryTextListener());
        mRVKnowledgeBase.setLayoutManager(new LinearLayoutManager(this));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KBAnswersActivity.this.onBackPressed();
            }
        });
    }

    private void loadData(String query) {
        // The query is encoded with encodeToRFC3986 before the request, and the current
        // mCategoryId goes with it, so a search made inside a category stays in that category.
        new TicketManager().getKBAnswers(this, UriUtils.encodeToRFC3986(query), mCategoryId, new ResponseHandler());

        // The loader is shown only for top-level loads; category loads leave it as it is, and
        // onSuccess hides it in either case.
        if (mCategoryId == null) {
            mPBLoader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnswerClicked(String id, String url) {
        Intent kbActivityIntent = new Intent(this, KBActivity.class);
        kbActivityIntent.putExtra(KBActivity.PARAM_URL, url);
        kbActivityIntent.putExtra(KBActivity.PARAM_AID, id);
        startActivity(kbActivityIntent);

    }

    @Override
    public void onCategoryClicked(int id) {
        mCategoryId = id;
        loadData("");
    }

    @Override
    public void onAskQuestionClicked() {
        Intent askQuestionActivityIntent = new Intent(this, AskQuestionActivity.class);
        startActivity(askQuestionActivityIntent);
    }

    @Override
    public void onBackPressed() {
        // Back first steps out of a category to the top-level list and leaves the screen only when
        // no category is selected; the back view routes through here as well.
        if (mCategoryId == null) {
            super.onBackPressed();
        } else {
            mCategoryId = null;
            loadData("");
        }
    }
    //endregion

    //region Inner Type

    private final class ResponseHandler extends Callback<KBResponse> {
        @Override
        public void onSuccess(KBResponse response) {
            ArrayList<BaseModel> items = new ArrayList<>();
            AnswerAdapter answerAdapter = new AnswerAdapter();

            // Items run answers, then a CATEGORIES header, then categories, then a closing
            // AskQuestion row. Two answers and one category give five items; null answers with one
            // category give two items and no header, since the header is added only when both
            // lists are non-null.
            if (response.getAnswers() != null) {
                items.addAll(response.getAnswers());
            }

            if (response.getCategories() != null) {
                if (response.getAnswers() != null) {
                    items.add(new Header("CATEGORIES"));
                }

                items.addAll(response.getCategories());
            }

            items.add(new AskQuestion());
            answerAdapter.setItems(items);
            answerAdapter.setListener(KBAnswersActivity.this);

            // A new adapter replaces the old one on each response, so no items from an earlier
            // load remain.
            mRVKnowledgeBase.setAdapter(answerAdapter);
            mPBLoader.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
        }
    }

    private final class OnQueryTextListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            loadData(query);
            // Returning false lets the SearchView apply its default handling once the search has
            // started.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Typing starts no search; only submitting does.
            return false;
        }
    }

    //endregion
}
