/*
 * Backs the menu RecyclerView with a growing list of BottomMenuItem, binding each item's text
 * resource, color and size to a row and forwarding row taps to one OnItemClickListener. Items are
 * appended with addItem and relabeled in place with changeText. Each is followed by the matching
 * notify call, so only that row is redrawn.
 */
package com.bradelix.revtwolibcore.bottommenu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuItemAdapter extends RecyclerView.Adapter {
  /**
   * A list index equals the row position shown on screen.
   */
  List<BottomMenuItem> items = new ArrayList<>();

  private OnItemClickListener onItemClickListener;

  public void addItem(BottomMenuItem item) {
    // Taken before the add, so it equals the new item's index: with three items, the fourth is
    // inserted at 3.
    int position = items.size();

    items.add(item);
    notifyItemInserted(position);

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    View listItem= LayoutInflater.from(context).inflate(context.getResources().getIdentifier("bottom_menu_item", "layout", context.getPackageName()), parent, false);

    return new BottomMenuItemViewHolder(listItem);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    BottomMenuItemViewHolder bottomMenuItemViewHolder = (BottomMenuItemViewHolder) holder;

    final BottomMenuItem bottomMenuItem = items.get(position);
    bottomMenuItemViewHolder.bottomMenuItemText.setText(bottomMenuItem.getText());
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
    // without the leading #.
    bottomMenuItemViewHolder.bottomMenuItemText.setTextColor(Color.parseColor(bottomMenuItem.getTextColor()));
    bottomMenuItemViewHolder.bottomMenuItemText.setTextSize(bottomMenuItem.getTextSize());
    bottomMenuItemViewHolder.bottomMenuItemText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // position is the one captured at bind time, and a listener must have been set before a
        // tap or this throws NullPointerException.
        onItemClickListener.onItemClick(bottomMenuItem, position);
      }
    });
  }

  /**
   * res is a string resource id; position must be within the list, or items.get throws.
   */
  public void changeText(int res, int position) {
    BottomMenuItem bottomMenuItem = items.get(position);
    bottomMenuItem.setText(res);
    notifyItemChanged(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(BottomMenuItem bottomMenuItem, int position);
  }
}
