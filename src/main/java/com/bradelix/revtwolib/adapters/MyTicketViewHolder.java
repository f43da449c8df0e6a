/*
 * Ticket row holder that adds a status view, found under R.id.status, to the views
 * TicketViewHolder provides.
 */
package com.bradelix.revtwolib.adapters;

import android.view.View;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class MyTicketViewHolder extends TicketViewHolder {

    TextView status;

    public MyTicketViewHolder(View itemView) {
        super(itemView);
        status = itemView.findViewById(R.id.status);
    }
}
