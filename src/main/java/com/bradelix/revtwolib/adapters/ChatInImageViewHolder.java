/*
 * Holder for incoming image rows; its image view receives the message text, loaded as an image URL
 * by ChatAdapter.
 */
package com.bradelix.revtwolib.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bradelix.revtwolib.R;

public class ChatInImageViewHolder extends ChatInBaseViewHolder {

    ImageView inMessageImage;

    public ChatInImageViewHolder(View itemView) {
        super(itemView);
        inMessageImage = itemView.findViewById(R.id.in_message_image);
    }
}
