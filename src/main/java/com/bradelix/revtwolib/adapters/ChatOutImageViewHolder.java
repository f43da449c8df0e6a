/*
 * Holder for outgoing image rows; with no username view, ChatAdapter binds only avatar, image and
 * timestamp.
 */
package com.bradelix.revtwolib.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bradelix.revtwolib.R;

public class ChatOutImageViewHolder extends ChatBaseViewHolder {

    ImageView outMessageImage;

    public ChatOutImageViewHolder(View itemView) {
        super(itemView);
        outMessageImage = itemView.findViewById(R.id.out_message_image);
    }
}
