/*
 * Base holder for ticket rows that looks up the title text and new-message bullet once, so
 * TicketAdapter can fill them through these package-private fields.
 */
package com.bradelix.revtwolib.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class TicketViewHolder extends RecyclerView.ViewHolder {

  TextView title;

  ImageView blueBullet;

  public TicketViewHolder(View itemView) {
    super(itemView);

    title = itemView.findViewById(R.id.tv_title);
    blueBullet = itemView.findViewById(R.id.blue_bullet);
  }
}
