/*
 * Row holder for one Answer. It inflates item_answer, shows the answer's question text and makes
 * the whole row clickable. bind stores the answer and the listener so that onClick can report the
 * answer's id and url.
 */
package com.bradelix.revtwolib.adapters.answer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.revtwolib.R;
import com.bradelix.revtwolibmodels.models.Answer;

public class AnswerViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

  private TextView mTVAnswer;
  private View mBVBorder;

  private AnswerAdapter.Listener mListener;
  private Answer mAnswer;

  public AnswerViewHolder(View itemView) {
    super(itemView);
    bindViews(itemView);
  }

  public static AnswerViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    View itemView = layoutInflater.inflate(R.layout.item_answer, parent, false);
    return new AnswerViewHolder(itemView);
  }

  private void bindViews(View itemView) {
    mTVAnswer = itemView.findViewById(R.id.tv_answer);
    mBVBorder = itemView.findViewById(R.id.bv_border);
    itemView.setOnClickListener(this);
  }

  public void bind(Answer answer, AnswerAdapter.Listener listener) {
    mListener = listener;
    mAnswer = answer;

    mTVAnswer.setText(answer.getQuestion());
  }

  public void showBorder(boolean show) {
    // INVISIBLE rather than GONE keeps the border's layout space when it is hidden.
    mBVBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void onClick(View v) {
    // Uses the answer from the latest bind, so a recycled row reports the item it now shows.
    mListener.onAnswerClicked(mAnswer.getId(), mAnswer.getUrl());
  }
}
