/*
 * Section title row for the answer list, with no click handling. It inflates the same header_item
 * layout that TicketAdapter uses for its section rows and puts the Header's title into tv_title.
 */
package com.bradelix.revtwolib.adapters.answer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.revtwolib.R;
import com.bradelix.revtwolibmodels.models.Header;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

  private TextView mTVTitle;

  public HeaderViewHolder(View itemView) {
    super(itemView);
    bindViews(itemView);
  }

  public static HeaderViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
    View itemView = layoutInflater.inflate(R.layout.header_item, parent, false);
    return new HeaderViewHolder(itemView);
  }

  private void bindViews(View itemView) {
    mTVTitle = itemView.findViewById(R.id.tv_title);
  }

  public void bind(Header header) {
    // Headers carry no listener, so binding only updates the text.
    mTVTitle.setText(header.getTitle());
  }
}
