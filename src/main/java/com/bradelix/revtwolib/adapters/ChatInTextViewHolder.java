/*
 * Holder for incoming text rows. The color view gets a per-user tint when avatars are off, and the
 * text view shows the message, its links and any knowledge-base styling.
 */
package com.bradelix.revtwolib.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class ChatInTextViewHolder extends ChatInBaseViewHolder {

    ImageView inMessageColor;
    TextView inMessageText;

    public ChatInTextViewHolder(View itemView) {
        super(itemView);
        inMessageColor = itemView.findViewById(R.id.in_message_color);
        inMessageText = itemView.findViewById(R.id.in_message_text);
    }
}
