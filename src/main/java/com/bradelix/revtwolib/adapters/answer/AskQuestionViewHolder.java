/*
 * Holder for the ask-question row, inflated from item_ask_question. It shows no model data, and
 * only its button, not the whole row, reacts to taps by calling onAskQuestionClicked.
 */
package com.bradelix.revtwolib.adapters.answer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradelix.revtwolib.R;

public class AskQuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private Button mBNAskQuestion;

  private AnswerAdapter.Listener mListener;

  public AskQuestionViewHolder(View itemView) {
    super(itemView);
    bindViews(itemView);
  }

  private void bindViews(View itemView) {
    mBNAskQuestion = itemView.findViewById(R.id.bn_ask_question);
    mBNAskQuestion.setOnClickListener(this);
  }

  public static AskQuestionViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    View itemView = layoutInflater.inflate(R.layout.item_ask_question, parent, false);
    return new AskQuestionViewHolder(itemView);
  }

  public void bind(AnswerAdapter.Listener listener) {
    // The listener is the only state kept here, so a click reaches whichever listener the adapter
    // passed at the latest bind.
    mListener = listener;
  }

  @Override public void onClick(View v) {
    mListener.onAskQuestionClicked();
  }
}
