/*
 * Row holder for one Category. It inflates item_category, shows the category name and makes the
 * whole row clickable. bind keeps the category and the listener so that onClick can send the
 * category id, and the adapter toggles the border through showBorder.
 */
package com.bradelix.revtwolib.adapters.answer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.revtwolib.R;
import com.bradelix.revtwolibmodels.models.Category;

public class CategoryViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

  private TextView mTVCategoryTitle;
  private View mBVBorder;

  private AnswerAdapter.Listener mListener;
  private Category mCategory;

  public CategoryViewHolder(View itemView) {
    super(itemView);
    bindViews(itemView);
  }

  public static CategoryViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    View itemView = layoutInflater.inflate(R.layout.item_category, parent, false);
    return new CategoryViewHolder(itemView);
  }

  private void bindViews(View itemView) {
    mTVCategoryTitle = itemView.findViewById(R.id.tv_category_title);
    mBVBorder = itemView.findViewById(R.id.bv_border);
    itemView.setOnClickListener(this);
  }

  public void bind(Category category, AnswerAdapter.Listener listener) {
    mListener = listener;
    mCategory = category;

    mTVCategoryTitle.setText(mCategory.getName());
  }

  public void showBorder(boolean show) {
    // INVISIBLE rather than GONE keeps the border's layout space when it is hidden.
    mBVBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void onClick(View v) {
    // Uses the category from the latest bind, so a recycled row reports its current item.
    mListener.onCategoryClicked(mCategory.getId());
  }
}
