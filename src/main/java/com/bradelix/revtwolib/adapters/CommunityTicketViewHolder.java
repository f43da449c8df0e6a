/*
 * Ticket row holder that adds a date view, found under R.id.date, to the views TicketViewHolder
 * provides.
 */
package com.bradelix.revtwolib.adapters;

import android.view.View;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class CommunityTicketViewHolder extends TicketViewHolder {

    TextView date;

    public CommunityTicketViewHolder(View itemView) {
        super(itemView);
        date = itemView.findViewById(R.id.date);
    }
}
