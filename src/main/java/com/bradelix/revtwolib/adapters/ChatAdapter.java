/*
 * Renders a chat conversation in a RecyclerView, using four row layouts chosen by message
 * direction and by whether the text is an image URL. getItemViewType picks the type and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder fills text or image content,
 * then the username for incoming rows and the timestamp for all rows, comparing each message with
 * the one before it. Behaviour depends on state set through setters: listener, ticket id, avatar
 * flag, avatar base and reporting flag. The listener must be set before the first bind, because
 * every bind calls it.
 */
package com.bradelix.revtwolib.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradelix.revtwolib.ChatActivity;
import com.bradelix.revtwolib.KBActivity;
import com.bradelix.revtwolib.R;
import com.bradelix.revtwolib.util.TextUtils;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity;
import com.bradelix.revtwolibmodels.message.ChatMessage;
import com.bradelix.revtwolibmodels.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must agree on these values.
     */
    private static final int IN_TEXT_TYPE = 1;
    private static final int OUT_TEXT_TYPE = 2;
    private static final int IN_IMAGE_TYPE = 3;
    private static final int OUT_IMAGE_TYPE = 4;

    /**
     * Declared as Object, but every read casts to ChatMessage, so addItem must only receive
     * ChatMessage instances or binding throws ClassCastException.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Maps a message uuid to its assigned palette color. Nothing here removes entries, so a uuid
     * keeps its color while the adapter lives.
     */
    private HashMap<String, Integer> userColors = new HashMap<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Color strings read once in the constructor and parsed with Color.parseColor on first use per
     * user.
     */
    String[] colors;
    private boolean enableAvatar;
    /**
     * Sent to the knowledge-base screen and to showFoundAnAnswer; it is 0 until setTicketId is
     * called.
     */
    long ticketId;
    /**
     * Prefix joined directly to each message's avatar path to build the load URL, so setAvatarBase
     * must run before rows with avatars are bound.
     */
    private String avatarBase;
    /**
     * Gates every tap-to-report callback on text and image rows; false until
     * setEnableReporting(true).
     */
    private boolean enableReporting;

    public ChatAdapter(Context context) {
        colors = context.getResources().getStringArray(R.array.chat_colors);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;
        // getItemViewType only ever returns one of these four codes.
        switch (viewType) {
            case IN_TEXT_TYPE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_in_text_item, parent, false);
                viewHolder = new ChatInTextViewHolder(v);
                break;
            case OUT_TEXT_TYPE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_out_text_item, parent, false);
                viewHolder = new ChatOutTextViewHolder(v);
                break;
            case IN_IMAGE_TYPE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_in_image_item, parent, false);
                viewHolder = new ChatInImageViewHolder(v);
                break;
            case OUT_IMAGE_TYPE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_out_image_item, parent, false);
                viewHolder = new ChatOutImageViewHolder(v);
                break;
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row has no previous message, so its username and timestamp are always shown.
        ChatMessage currentMessage = (ChatMessage) items.get(position);
        ChatMessage previousMessage = position > 0 ? (ChatMessage) items.get(position - 1) : null;
        // Runs on every bind, so a missing listener fails the first row.
        onItemClickListener.removeAnswersQuestion();

        // Incoming holders share ChatInBaseViewHolder and also get a username line; outgoing
        // holders have none.
        if (holder instanceof ChatInBaseViewHolder) {

            if (holder instanceof ChatInTextViewHolder) {
                bindInText((ChatInTextViewHolder) holder, currentMessage);
            } else if (holder instanceof ChatInImageViewHolder) {
                bindInImage((ChatInImageViewHolder) holder, currentMessage);
            }
            bindUsername((ChatInBaseViewHolder) holder, currentMessage, previousMessage);

        } else if (holder instanceof ChatOutTextViewHolder) {
            bindOutText((ChatOutTextViewHolder) holder, currentMessage);
        } else if (holder instanceof ChatOutImageViewHolder) {
            bindOutImage((ChatOutImageViewHolder) holder, currentMessage);
        }

        // All four holder types extend ChatBaseViewHolder, so this cast holds for each of them.
        bindTimestamp((ChatBaseViewHolder) holder, currentMessage, previousMessage);
    }

    private void bindUsername(ChatInBaseViewHolder holder, ChatMessage currentMessage,
                              ChatMessage previousMessage) {
        // A run of messages from one user name shows the name only once. For example, senders A,
        // A, B show A on row 0, nothing on row 1, and B on row 2. The previous message must have a
        // non-null user name for equals.
        if (previousMessage != null && previousMessage.getUserName().equals(
                currentMessage.getUserName())) {
            holder.username.setVisibility(View.GONE);
        } else {
            holder.username.setText(currentMessage.getUserName());
            holder.username.setVisibility(View.VISIBLE);
        }
    }

    private void bindAvatar(ChatBaseViewHolder holder, ChatMessage currentMessage) {
        // Four outcomes. The avatar is hidden when avatars are disabled or the message has neither
        // an avatar nor a user name. Otherwise an avatar path loads the remote image, a non-empty
        // user name shows its initials, and an empty user name falls back to the default drawable.
        if ((currentMessage.getAvatar() == null && currentMessage.getUserName() == null) || !enableAvatar) {
            holder.avatar.setImageDrawable(null);
            holder.avatar.setVisibility(View.GONE);
        } else if (currentMessage.getAvatar() != null) {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.txtAvatar.setVisibility(View.GONE);
            // Skips the memory cache and keeps the final decoded result on disk, with no animation
            // or transformation applied.
            Glide.with(holder.avatar.getContext()).load(
                    currentMessage.getAvatar() != null ?
                            avatarBase + currentMessage.getAvatar() :
                            null)
                    .dontAnimate()
                    .dontTransform()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.avatar);
        } else if (!currentMessage.getUserName().isEmpty()) {
            holder.txtAvatar.setText(TextUtils.getInitials(currentMessage.getUserName()));
            holder.avatar.setVisibility(View.GONE);
            holder.txtAvatar.setVisibility(View.VISIBLE);
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.txtAvatar.setVisibility(View.GONE);
            holder.avatar.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    /**
     * The gap is measured only against the immediately preceding message. A chain of messages,
     * each close to the one before it, therefore shows just the first timestamp, however long the
     * chain lasts.
     */
    private void bindTimestamp(ChatBaseViewHolder holder, ChatMessage currentMessage,
                               ChatMessage previousMessage) {
        // Messages close in time to the previous one share its timestamp
        if (previousMessage != null && DateUtils.isLessThanTenMinutes(DateUtils
                .differenceInSeconds(previousMessage.getTimestamp(), currentMessage.getTimestamp()))) {
            holder.timestamp.setVisibility(View.GONE);
        } else {
            holder.timestamp.setVisibility(View.VISIBLE);
            holder.timestamp.setText(currentMessage.getPrettyTimestamp());
        }
    }

    private void bindOutImage(final ChatOutImageViewHolder holder, final ChatMessage currentMessage) {
        bindAvatar(holder, currentMessage);
        // For image rows the message text is the image URL itself, as chosen by isLinkImage. The
        // source is cached on disk and the memory cache is skipped.
        Glide.with(holder.outMessageImage.getContext()).load(currentMessage.getText())
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.outMessageImage);
        // A fresh listener is set on each bind and replaces the one left by the holder's previous
        // message, so a tap reports the message currently shown.
        holder.outMessageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableReporting) {
                    onItemClickListener.onItemClick(currentMessage);
                }
            }
        });
    }

    private void bindOutText(ChatOutTextViewHolder holder, ChatMessage currentMessage) {
        bindAvatar(holder, currentMessage);
        bindText(holder.outMessageText, currentMessage);
        // The blue tint and white text apply only with avatars enabled; otherwise the layout's own
        // colors remain.
        if (enableAvatar) {
            holder.outMessageColor.setColorFilter(ContextCompat
                    .getColor(holder.outMessageColor.getContext(), R.color.blue));
            holder.outMessageText.setTextColor(Color.WHITE);
        }
    }

    private void bindInImage(final ChatInImageViewHolder holder, final ChatMessage currentMessage) {
        bindAvatar(holder, currentMessage);
        Glide.with(holder.inMessageImage.getContext()).load(currentMessage.getText())
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.inMessageImage);
        holder.inMessageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableReporting) {
                    onItemClickListener.onItemClick(currentMessage);
                }
            }
        });
    }

    private void bindInText(final ChatInTextViewHolder holder, final ChatMessage currentMessage) {
        bindAvatar(holder, currentMessage);
        bindText(holder.inMessageText, currentMessage);
        // Without avatars, incoming senders are told apart by a per-uuid tint instead.
        if (!enableAvatar) {
            holder.inMessageColor.setColorFilter(getUserColor(currentMessage.getUuid()));
        }

        // A message with a URL becomes a knowledge-base link. This click listener replaces the
        // reporting listener bindText just set on the same view, so tapping such a row opens
        // KBActivity instead of reporting. Rows without a URL keep the reporting listener.
        if (currentMessage.getUrl() != null) {
            holder.inMessageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.inMessageText.getContext(), KBActivity.class);
                    intent.putExtra("PARAM_TICKET_ID", ticketId);
                    intent.putExtra("PARAM_AID", currentMessage.getAid());
                    intent.putExtra("PARAM_RID", currentMessage.getRid());
                    intent.putExtra("PARAM_URL", currentMessage.getUrl());
                    holder.inMessageText.getContext().startActivity(intent);
                }
            });
            // Runs on every bind of a URL row, so scrolling it back into view calls
            // showFoundAnAnswer again.
            onItemClickListener.showFoundAnAnswer(ticketId, currentMessage.getAid(), currentMessage.getRid());
            holder.inMessageText.setTextColor(Color.BLUE);
            // OR adds the underline while keeping the other paint flags.
            holder.inMessageText.setPaintFlags(holder.inMessageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            holder.inMessageText.setTextColor(Color.BLACK);
            // Clears the underline, because recycled views may still carry the URL styling.
            holder.inMessageText.setPaintFlags(holder.inMessageText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Shows the text, attaches the reporting click listener, then makes custom-scheme links
     * clickable. Callers that replace the click listener afterwards, as bindInText does, override
     * the reporting tap.
     */
    public void bindText(TextView messageView, final ChatMessage currentMessage) {
        messageView.setText(currentMessage.getText());
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableReporting) {
                    onItemClickListener.onItemClick(currentMessage);
                }
            }
        });

        // Links with a custom scheme, e.g. app://path
        Pattern deeplinkPattern = Pattern.compile("([a-zA-Z0-9-]+):\\/\\/([a-zA-Z0-9.\\/?#&+%,]+)");
        // getText() must be non-null here, or the matcher throws. The first match decides whether
        // links are added; no scheme is passed to Linkify, so each link keeps its own.
        Matcher matcher = deeplinkPattern.matcher(currentMessage.getText());
        String scheme = null;
        if (matcher.find()) {
            String customSchemedUrl = matcher.group(0);
            Uri uri = Uri.parse(customSchemedUrl);
            scheme = uri.getScheme();
        }

        // Links are added only when the first match parses to a non-empty scheme. Outgoing
        // messages also get white link text.
        if (!android.text.TextUtils.isEmpty(scheme)) {
            Linkify.addLinks(messageView, deeplinkPattern, null);
            if (!currentMessage.isInMessage()) {
                messageView.setLinkTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on direction and on whether the whole text is an image URL; getText()
        // must be non-null because isLinkImage calls methods on it.
        ChatMessage item = (ChatMessage) items.get(position);
        boolean isLinkImage = isLinkImage(item.getText());
        if (item.isInMessage()) {
            if (isLinkImage) {
                return IN_IMAGE_TYPE;
            } else {
                return IN_TEXT_TYPE;
            }
        } else {
            if (isLinkImage) {
                return OUT_IMAGE_TYPE;
            } else {
                return OUT_TEXT_TYPE;
            }
        }
    }

    /**
     * Appends at the end and notifies only that slot; with 5 items, the new one lands at index 5
     * and notifyItemInserted(5) is sent.
     */
    public void addItem(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    private static boolean isLinkImage(String url) {
        return (url.startsWith("http") && (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith
                (".jpeg")));
    }

    /**
     * The first colors.length distinct uuids get palette entries in order of first appearance.
     * With a 3-color palette, users A, B and C get colors[0], colors[1] and colors[2]. A fourth
     * user D is never stored, so it receives a new random color on every call and its tint can
     * change between binds.
     */
    private int getUserColor(String uuid) {
        if (userColors.containsKey(uuid)) {
            return userColors.get(uuid);
        } else if (userColors.size() < colors.length) {
            userColors.put(uuid, Color.parseColor(colors[userColors.size()]));
            return userColors.get(uuid);
        } else {
            return randomColor();
        }
    }

    private int randomColor() {
        Random rand = new Random();
        // nextInt() may be negative, and % keeps the sign. For example, -300 % 128 = -44, giving
        // -44/256 + 0.5 ≈ 0.33. Saturation and value fall in about 0.004..0.996; the hue is a
        // whole number of degrees from 0 to 359.
        return Color.HSVToColor(new float[]{
                rand.nextInt(360),
                (float) (rand.nextInt() % 128) / 256 + 0.5f,
                (float) (rand.nextInt() % 128) / 256 + 0.5f});
    }

    /**
     * Read when URL rows are bound and when their link is tapped, so set it before binding to
     * carry the right ticket.
     */
    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Callbacks to the hosting screen. onItemClick fires for reporting taps, showFoundAnAnswer for
     * each bound row that carries a URL, and removeAnswersQuestion at the start of every bind.
     */
    public interface OnItemClickListener {
        void onItemClick(ChatMessage item);

        void showFoundAnAnswer(long ticketId, String aid, String rid);

        void removeAnswersQuestion();
    }

    private void onMessageClick(View v, String messageId) {
        Intent intent = new Intent(v.getContext(), BottomMenuActivity.class);
        intent.putExtra("abuse", true);
        ((Activity) v.getContext()).startActivityForResult(intent, ChatActivity.ABUSE_MODAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Also decides which tint applies: with avatars on, outgoing text is tinted blue; with avatars
     * off, incoming text gets a per-user color.
     */
    public void setAvatarEnabled(boolean enableAvatar) {
        this.enableAvatar = enableAvatar;
    }

    public void setAvatarBase(String avatarBase) {
        this.avatarBase = avatarBase;
    }

    public void setEnableReporting(boolean enableReporting) {
        this.enableReporting = enableReporting;
    }
}
