/*
 * Adds the username view shared by incoming text and image rows, which ChatAdapter hides for
 * consecutive same-sender messages.
 */
package com.bradelix.revtwolib.adapters;

import android.view.View;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class ChatInBaseViewHolder extends ChatBaseViewHolder {

    TextView username;

    public ChatInBaseViewHolder(View itemView) {
        super(itemView);
        username = itemView.findViewById(R.id.username);
    }
}
