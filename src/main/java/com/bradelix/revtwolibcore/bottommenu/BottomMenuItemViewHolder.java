/*
 * Holds the TextView of one menu row, looked up once by the resource name bottom_menu_text so that
 * binding does not search the row again.
 */
package com.bradelix.revtwolibcore.bottommenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BottomMenuItemViewHolder extends RecyclerView.ViewHolder {
  TextView bottomMenuItemText;

  public BottomMenuItemViewHolder(View itemView) {
    super(itemView);

    bottomMenuItemText = itemView.findViewById(itemView.getContext().getResources().getIdentifier("bottom_menu_text", "id", itemView.getContext().getPackageName()));
  }
}
