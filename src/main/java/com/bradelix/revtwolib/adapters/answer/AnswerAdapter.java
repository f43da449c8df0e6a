/*
 * Shows a mixed list of answers, categories, headers and an ask-question row, each a BaseModel
 * that reports its own view type. onCreateViewHolder maps that type to one of four holders through
 * their getViewHolder factories. onBindViewHolder then hands each holder its model and the shared
 * listener, and the holders call that listener back on clicks.
 */
package com.bradelix.revtwolib.adapters.answer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bradelix.revtwolibmodels.models.Answer;
import com.bradelix.revtwolibmodels.models.BaseModel;
import com.bradelix.revtwolibmodels.models.Category;
import com.bradelix.revtwolibmodels.models.Header;

import java.util.ArrayList;

public class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private ArrayList<BaseModel> mItems;
  private Listener mListener;

  public AnswerAdapter() {}

  public AnswerAdapter(ArrayList<BaseModel> items) {
    mItems = items;
  }

  public void setItems(ArrayList<BaseModel> items) {
    mItems = items;
  }

  @Override public int getItemViewType(int position) {
    // Must return the ordinal of a BaseModel.Type value, because onCreateViewHolder compares
    // viewType against those ordinals.
    return mItems.get(position).getViewType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    if (viewType == BaseModel.Type.ANSWER.ordinal()) {
      return AnswerViewHolder.getViewHolder(layoutInflater, parent);
    } else if (viewType == BaseModel.Type.CATEGORY.ordinal()) {
      return CategoryViewHolder.getViewHolder(layoutInflater, parent);
    } else if (viewType == BaseModel.Type.HEADER.ordinal()) {
      return HeaderViewHolder.getViewHolder(layoutInflater, parent);
    } else if (viewType == BaseModel.Type.ASK_QUESTION.ordinal()) {
      return AskQuestionViewHolder.getViewHolder(layoutInflater, parent);
    } else {
      return null;
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // Dispatches on holder class. Answer and category rows show a border only when the next item
    // is the same kind. For example, with Answer, Answer, Category, the first row gets a border
    // and the second does not. The index check comes first, so the last row never reads past the
    // end.
    if (holder instanceof AnswerViewHolder) {
      ((AnswerViewHolder) holder).bind((Answer) mItems.get(position), mListener);
      ((AnswerViewHolder) holder).showBorder(position < getItemCount() - 1
          && mItems.get(position + 1) instanceof Answer);
    } else if (holder instanceof CategoryViewHolder) {
      ((CategoryViewHolder) holder).bind((Category) mItems.get(position), mListener);
      ((CategoryViewHolder) holder).showBorder(
          position < getItemCount() - 1 && mItems.get(position + 1) instanceof Category);
    } else if (holder instanceof HeaderViewHolder) {
      ((HeaderViewHolder) holder).bind((Header) mItems.get(position));
    } else if (holder instanceof AskQuestionViewHolder) {
      ((AskQuestionViewHolder) holder).bind(mListener);
    }
  }

  @Override public int getItemCount() {
    return mItems.size();
  }

  /**
   * Holders keep the listener they got at bind time, so a new listener reaches only rows bound
   * after this call.
   */
  public void setListener(Listener listener) {
    mListener = listener;
  }

  public interface Listener {
    void onAnswerClicked(String id, String url);

    void onCategoryClicked(int id);

    void onAskQuestionClicked();
  }
}
