/*
 * Base chat row holder that looks up the timestamp, image avatar and text avatar views, which
 * ChatAdapter shows or hides on every row. A layout lacking one of these ids leaves that field
 * null.
 */
package com.bradelix.revtwolib.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class ChatBaseViewHolder extends RecyclerView.ViewHolder {

    TextView timestamp;
    ImageView avatar;
    TextView txtAvatar;

    public ChatBaseViewHolder(View itemView) {
        super(itemView);
        timestamp = itemView.findViewById(R.id.timestamp);
        avatar = itemView.findViewById(R.id.avatar);
        txtAvatar = itemView.findViewById(R.id.txtAvatar);
    }
}
