/*
 * Feeds a RecyclerView a flat, mixed list in which each String is a section title and every other
 * entry is treated as a Ticket. getItemViewType picks a row kind from the entry's type and its
 * getMyticket flag. onCreateViewHolder inflates the matching layout, and onBindViewHolder routes
 * to a binder for that kind. Both ticket binders finish in bindTicketView, which fills the shared
 * title and new-message bullet and sets the click handling. The add, set and clear methods change
 * the one items list and send matching change notifications.
 */
package com.bradelix.revtwolib.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradelix.revtwolib.R;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.models.Ticket;
import com.bradelix.revtwolibmodels.utils.DateUtils;

import java.util.ArrayList;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_NONE = -1;
  private static final int TYPE_MY_TICKET = 1;
  private static final int TYPE_SECTION = 2;
  private static final int TYPE_COMMUNITY_TICKET = 3;

  /**
   * Receives the ticket, the clicked view and its position. It stays null until
   * setOnItemClickListener is called, and while it is null, clicks are ignored.
   */
  private OnItemClickListener onItemClickListener = null;
  /**
   * Optional overrides for the status label of my-ticket rows. When null, the status_open or
   * status_closed string resource is shown instead.
   */
  public String submittedText;
  public String resolvedText;

  private ArrayList<Object> items = new ArrayList<>();

  public void addItems(ArrayList<Object> items) {
    // The old size is where the new block starts. For example, with 3 existing items and 2 added,
    // insertion is reported at position 3 for 2 items.
    int positionStart = this.items.size();
    this.items.addAll(items);
    notifyItemRangeInserted(positionStart, items.size());
  }

  public void addItem(Object item) {
    int position = items.size();
    items.add(item);
    notifyItemInserted(position);
  }

  public void setItems(ArrayList<Object> items) {
    // Keeps the caller's list itself, not a copy, so later clear or add calls also change that
    // list.
    this.items = items;
    notifyDataSetChanged();
  }

  @Override public int getItemViewType(int position) {
    if (items.get(position) instanceof String) {
      return TYPE_SECTION;
    }

    // Any non-String entry is cast to Ticket, so the list must hold only Strings and Tickets. A
    // flag of 1 marks the user's own ticket and 0 a community one.
    if (((Ticket) items.get(position)).getMyticket() == 1) {
      return TYPE_MY_TICKET;
    }

    if (((Ticket) items.get(position)).getMyticket() == 0) {
      return TYPE_COMMUNITY_TICKET;
    }

    return TYPE_NONE;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case TYPE_MY_TICKET:
        View myTicketView = inflater.inflate(R.layout.my_ticket_item, parent, false);
        viewHolder = new MyTicketViewHolder(myTicketView);
        break;
      case TYPE_SECTION:
        View sectionView = inflater.inflate(R.layout.header_item, parent, false);
        viewHolder = new SectionViewHolder(sectionView);
        break;

      case TYPE_COMMUNITY_TICKET:
        View communityTicketView = inflater.inflate(R.layout.community_item, parent, false);
        viewHolder = new CommunityTicketViewHolder(communityTicketView);
        break;

    }
    return viewHolder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Dispatches on the item at this position, not on the holder class. The casts in each binder
    // rely on onCreateViewHolder having built the holder for that same type.
    switch (getItemViewType(position)) {
      case TYPE_MY_TICKET:
        onBindMyTicket(holder, position);
        break;
      case TYPE_SECTION:
        onBindSection(holder, position);
        break;
      case TYPE_COMMUNITY_TICKET:
        onBindCommunity(holder, position);
        break;
    }
  }

  private void onBindSection(RecyclerView.ViewHolder viewHolder, int position) {
    SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
    String sectionTitle = (String) items.get(position);

    sectionViewHolder.title.setText(sectionTitle);
  }

  private void onBindMyTicket(RecyclerView.ViewHolder viewHolder, int position) {
    MyTicketViewHolder myTicketViewHolder = (MyTicketViewHolder) viewHolder;
    Ticket ticket = (Ticket) items.get(position);

    // Only the OPEN value counts as submitted with a gray background. Every other status is shown
    // as resolved with a green background.
    if (ticket.getStatus() == TicketStatusEnum.OPEN.getValue()) {
      myTicketViewHolder.status.setText(submittedText != null ? submittedText : myTicketViewHolder.status.getContext().getString(R.string.status_open));
      myTicketViewHolder.status.setBackgroundResource(R.color.gray);
    } else {
      myTicketViewHolder.status.setText(resolvedText != null ? resolvedText : myTicketViewHolder.status.getContext().getString(R.string.status_closed));
      myTicketViewHolder.status.setBackgroundResource(R.color.green);
    }

    bindTicketView(viewHolder, position);
  }

  private void onBindCommunity(RecyclerView.ViewHolder viewHolder, int position) {
    CommunityTicketViewHolder communityTicketViewHolder = (CommunityTicketViewHolder) viewHolder;
    Ticket ticket = (Ticket) items.get(position);

    communityTicketViewHolder.date.setText(DateUtils.formatToYesterdayOrToday(ticket.getCreatedTs()));
    bindTicketView(viewHolder, position);
  }

  private void bindTicketView(RecyclerView.ViewHolder viewHolder, final int position) {
    // Both ticket holder kinds are cast here, so they must extend TicketViewHolder.
    TicketViewHolder ticketViewHolder = (TicketViewHolder) viewHolder;
    final Ticket ticket = (Ticket) items.get(position);

    ticketViewHolder.title.setText(ticket.getDescription());
    // GONE removes the bullet from the layout when the ticket has no new messages.
    ticketViewHolder.blueBullet.setVisibility(ticket.hasNewMessages() ? View.VISIBLE : View.GONE);

    ((View) ticketViewHolder.title.getParent()).setOnClickListener(new View.OnClickListener() {
      // Registered on the title's parent view rather than the whole row. It is replaced on every
      // bind, so a recycled row reports the ticket and position it was last bound to.
      @Override public void onClick(View v) {
        if (onItemClickListener != null) {
          onItemClickListener.onClick(ticket, v, position);
        }
      }
    });
  }

  public void clear() {
    // The size is read before clearing. Afterwards it would be 0, and the removal notice would
    // cover nothing.
    int size = items.size();
    items.clear();
    notifyItemRangeRemoved(0, size);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onClick(Ticket ticket, View v, int position);
  }
}
