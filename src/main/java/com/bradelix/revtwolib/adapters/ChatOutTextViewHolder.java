/*
 * Holder for outgoing text rows. ChatAdapter tints the color view blue and turns the text white
 * only when avatars are enabled.
 */
package com.bradelix.revtwolib.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class ChatOutTextViewHolder extends ChatBaseViewHolder {

    ImageView outMessageColor;
    TextView outMessageText;

    public ChatOutTextViewHolder(View itemView) {
        super(itemView);
        outMessageColor = itemView.findViewById(R.id.out_message_color);
        outMessageText = itemView.findViewById(R.id.out_message_text);
    }
}
