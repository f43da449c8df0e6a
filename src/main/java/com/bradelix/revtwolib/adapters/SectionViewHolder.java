/*
 * Holder for section header rows in a RecyclerView, exposing only the title view found under
 * R.id.tv_title.
 */
package com.bradelix.revtwolib.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    TextView title;

    public SectionViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
    }
}
