/*
 * Shows one ticket's conversation in a RecyclerView fed by the injected ChatAdapter and lets the
 * user reply, attach an image, start a call, follow the chat, flag content and close the ticket.
 * onCreate reads the ticket and UI flags from the intent extras and calls, then configures the
 * adapter, connects the chat manager to the ticket and sets view visibility from those flags.
 * Incoming messages reach the list through the onMessageReceived callback until onDestroy
 * disconnects. Permission requests and started activities come back through request codes handled
 * in onRequestPermissionsResult and onActivityResult. Flagging stores the target message key in
 * chatId before the abuse menu opens, and that key is read back when the menu returns OK.
 */
package com.bradelix.revtwolib;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.DocumentFile;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.revtwolib.adapters.ChatAdapter;
import com.bradelix.revtwolibcore.ChatManager;
import com.bradelix.revtwolibcore.ICallerManager;
import com.bradelix.revtwolibcore.IChatManager;
import com.bradelix.revtwolibcore.ITicketManager;
import com.bradelix.revtwolibcore.IssueResolvedActivity;
import com.bradelix.revtwolibcore.StartCallActivity;
import com.bradelix.revtwolibcore.TicketManager;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.message.ChatMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import javax.inject.Inject;

/**
 * Displays the list of messages of a ticket's conversation
 */
public class ChatActivity extends AppCompatActivity implements ChatAdapter.OnItemClickListener {

    public static final String PARAM_TITLE_VIEW_LAYOUT = "PARAM_TITLE_VIEW_LAYOUT";
    public static final String PARAM_BACK_BUTTON_ICON_RES = "PARAM_BACK_BUTTON_ICON_RES";
    public static final String PARAM_ENABLE_AVATAR = "PARAM_ENABLE_AVATAR";
    public static final String PARAM_DISABLE_CLOSE_TICKET_BUTTON = "PARAM_DISABLE_CLOSE_TICKET_BUTTON";
    public static final String PARAM_DISABLE_SENDING_MESSAGES = "PARAM_DISABLE_SENDING_MESSAGES";
    public static final String PARAM_ENABLE_FOLLOW_UP = "PARAM_ENABLE_FOLLOW_UP";
    public static final String PARAM_ENABLE_REPORTING = "PARAM_ENABLE_REPORTING";
    public static final String PARAM_SEND_BUTTON_TITLE = "PARAM_SEND_BUTTON_TITLE";
    public static final String PARAM_MESSAGE_BOX_MESSAGE = "PARAM_MESSAGE_BOX_MESSAGE";
    View callIcon;
    private TextView sendButton;
    TextView messageBody;
    private View attachButton;
    RecyclerView list;
    ViewGroup titleViewContainer;
    ImageView backButtonImage;
    View backButton;
    View closeTicketButton;
    View messageBox;
    ImageView followButton;

    View foundAnswer;
    private View solvedButton;
    private View unsolvedButton;

    /**
     * A value of -1 means no custom title layout is inflated into titleViewContainer.
     */
    private int titleViewLayout = -1;
    /**
     * A value of -1 keeps the layout's back icon and tints it instead of replacing it.
     */
    private int backButtonIconRes = -1;
    /**
     * Starts true but is overwritten from preferences whenever the intent carries extras, so the
     * default only holds when there are none.
     */
    private boolean enableCalls = true;
    private boolean avatarEnabled = false;
    private boolean disableCloseTicket = false;
    private boolean disableSendingMessages = false;
    private boolean followUpEnabled = false;
    private boolean enableReporting = false;

    @Inject ChatAdapter chatAdapter;
    @Inject IChatManager chatManager;
    @Inject ITicketManager ticketManager;
    @Inject ICallerManager callerManager;

    PreferencesHelper preferencesHelper;

    public static final String TICKET_OPEN = "ticket_open";
    public static final String MY_TICKET = "my_ticket";
    public static final String DESCRIPTION = "description";
    public static final String DATE_CREATED = "dateCreated";
    public static final String TICKET_ID = "ticketId";

    /**
     * These request codes are matched in two separate callbacks, permission results and activity
     * results, so READ_EXTERNAL_STORAGE_REQUEST and PICK_IMAGE_ACTIVITY each only need to differ
     * from codes used in the same callback.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST = 100;
    private static final int PICK_IMAGE_ACTIVITY = 101;

    private boolean myTicket;
    private boolean ticketOpen;
    private String ticketDescription;
    private long dateCreated;
    private long ticketId;

    /**
     * Request code for the abuse menu, shared by flagging the whole ticket and flagging one
     * message; chatId tells the two apart.
     */
    public static final int ABUSE_MODAL = 102;

    /**
     * Null when the whole ticket is flagged, or the key of the clicked message when one message is
     * flagged; read when the abuse menu returns OK.
     */
    private String chatId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        bindViews();

        // Fills the @Inject fields; it must run before the adapter and managers are used below,
        // and views are already bound so nothing here depends on injection.
        DaggerWrapper.getInstance().getBradeLixLibComponent(this).inject(this);

        // Created before the extras are read because the call setting comes from preferences
        // rather than from the intent.
        preferencesHelper = new PreferencesHelper(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            myTicket = bundle.getBoolean(MY_TICKET);
            ticketOpen = bundle.getBoolean(TICKET_OPEN);
            ticketDescription = bundle.getString(DESCRIPTION);
            dateCreated = bundle.getLong(DATE_CREATED);
            // getLong returns the default -1 when the extra is missing or was stored as an int, so
            // it then retries as an int: an int extra 42 gives 42, and a missing extra gives -1.
            ticketId = bundle.getLong(TICKET_ID, -1) == -1 ? bundle.getInt(TICKET_ID, -1) : bundle.getLong(TICKET_ID, -1);
            enableCalls = preferencesHelper.getBoolean("enableCalls");
            backButtonIconRes = bundle.getInt(PARAM_BACK_BUTTON_ICON_RES, -1);
            titleViewLayout = bundle.getInt(PARAM_TITLE_VIEW_LAYOUT, -1);
            avatarEnabled = bundle.getBoolean(PARAM_ENABLE_AVATAR);
            disableCloseTicket = bundle.getBoolean(PARAM_DISABLE_CLOSE_TICKET_BUTTON, false);
            disableSendingMessages = bundle.getBoolean(PARAM_DISABLE_SENDING_MESSAGES, false);
            followUpEnabled = bundle.getBoolean(PARAM_ENABLE_FOLLOW_UP, false);
            enableReporting = bundle.getBoolean(PARAM_ENABLE_REPORTING, false);
        }

        chatAdapter.setEnableReporting(this.enableReporting);
        chatAdapter.setAvatarEnabled(avatarEnabled);
        chatAdapter.setAvatarBase(preferencesHelper.getString("avatarBase"));
        chatAdapter.setTicketId(ticketId);
        chatAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);

        list.setAdapter(chatAdapter);

        if (ticketDescription != null) {
            // The ticket description is shown as the first message, built locally from the extras
            // with the creation time as its timestamp, before any server messages arrive.
            ChatMessage chatMessage = new ChatMessage(ticketDescription, null, dateCreated, "", !myTicket, null, null);
            chatAdapter.addItem(chatMessage);
        }

        // The manager is initialized and given the receive callback before connect is called for
        // this ticket.
        chatManager.initialize(this);
        chatManager.registerOnMessageReceivedCallback(onMessageReceived);
        chatManager.connect(ticketId);
        // Must run after the extras are read, because every visibility decision below depends on
        // them, and after connecting, so the follow icon reads this ticket's state.
        setupViews();

        // The ticket id is converted to a string key, so 42 resets the counter stored under "42".
        ChatManager.resetMessageCounter(this, ticketId +"");

        // Registers this activity with the library for screen sharing while the chat is open.
        BradeLix.registerActivityForScreenshare(this);
    }

    private void bindViews() {
        callIcon = findViewById(R.id.callButton);
        sendButton = findViewById(R.id.send);
        messageBody = findViewById(R.id.messageBody);
        attachButton = findViewById(R.id.attach);
        list = findViewById(R.id.list);
        titleViewContainer = findViewById(R.id.titleViewContainer);
        backButtonImage = findViewById(R.id.backButtonImage);
        backButton = findViewById(R.id.backButton);
        closeTicketButton = findViewById(R.id.closeTicketButton);
        messageBox = findViewById(R.id.message_box);
        followButton = findViewById(R.id.followButton);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendMessage(v);
            }
        });

        attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttach(v);
            }
        });

        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallClick(v);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        closeTicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketManager.closeTicket(ticketId, ChatActivity.this, onCloseTicketCallback);
            }
        });

        // A placeholder listener; setupFollowUp replaces it when following is enabled.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.flagButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFlagClick(v);
            }
        });

        // The send button title and message box hint can be overridden with string resource ids
        // from the intent; -1 keeps the layout's text.
        if(getIntent() != null){
            int sendTitleResource = getIntent().getIntExtra(PARAM_SEND_BUTTON_TITLE, -1);
            int messageBoxResource = getIntent().getIntExtra(PARAM_MESSAGE_BOX_MESSAGE, -1);

            if(sendTitleResource != -1){
                sendButton.setText(sendTitleResource);
            }
            if(messageBoxResource != -1){
                messageBody.setHint(messageBoxResource);
            }
        }
    }

    private void setupViews() {
        if (titleViewLayout != -1) {
            // The inflated view is attached directly to titleViewContainer.
            getLayoutInflater().inflate(titleViewLayout, titleViewContainer, true);
        }

        if (backButtonIconRes != -1) {
            backButtonImage.setImageResource(backButtonIconRes);
        } else {
            // Without a custom back icon, the default icon is tinted with a fixed blue.
            backButtonImage.setColorFilter(Color.parseColor("#003AFF"));
        }

        if(!myTicket) {
            // Calls are offered only on someone else's ticket and only when calls are enabled.
            callIcon.setVisibility(enableCalls ? View.VISIBLE : View.GONE);
            closeTicketButton.setVisibility(View.GONE);
        } else {
            callIcon.setVisibility(View.GONE);
            closeTicketButton.setVisibility(disableCloseTicket ? View.GONE : View.VISIBLE);
        }

        // Follow is offered only on tickets that are not the user's own, and only then is the
        // follow icon drawn from the manager's state.
        if (followUpEnabled && !myTicket) {
            followButton.setVisibility(View.VISIBLE);
            setupFollowUp();
        } else {
            followButton.setVisibility(View.GONE);
        }

        // The reply box is hidden when sending is disabled or the ticket is no longer open.
        messageBox.setVisibility(disableSendingMessages || !ticketOpen ? View.GONE : View.VISIBLE);
        // This runs after the branch above, so it is the assignment that decides the close
        // button's final visibility: shown only for the user's own open ticket, unless disabled.
        closeTicketButton.setVisibility(myTicket && ticketOpen && !disableCloseTicket ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects before removing the receive callback.
        chatManager.disconnect();
        chatManager.unRegisterOnMessageReceivedCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the chat as in use only while this activity is in the foreground; onPause clears
        // it.
        chatManager.setInUse(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatManager.setInUse(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE_REQUEST:
                // Only the first result is checked because one permission is requested at a time;
                // a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showBottomSheetToChooseApp();
                }
                return;
            // Granting the microphone continues exactly as onCallClick does when it already holds
            // the permission.
            case RECORD_AUDIO_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callerManager.connect(ticketId);
                    startActivity(new Intent(this, StartCallActivity.class));
                }
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case PICK_IMAGE_ACTIVITY:
                if (resultCode == RESULT_OK){
                    try {
                        // The picked image is copied into the external cache and the copy is
                        // uploaded; the list's parent view is passed along with the ticket id.
                        File imageFile = fileFromUri(this, imageReturnedIntent.getData());
                        chatManager.uploadImage(imageFile, (View)list.getParent(), ticketId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ABUSE_MODAL:
                if (resultCode == RESULT_OK){
                    // Flags the ticket or, when chatId holds a key, that message, and closes the
                    // chat once the flag succeeds.
                    ticketManager.flagTicket(ticketId, chatId, this, new Callback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            super.onSuccess(param);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Messages
     */
    void onSendMessage(View v) {
        // Only an empty box is skipped; the text is not trimmed, so text made only of spaces is
        // still sent.
        String message = messageBody.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            chatManager.sendMessage(message, ticketId);
            messageBody.setText("");
            // Replying on someone else's ticket that is not yet followed follows it automatically,
            // and the callback then redraws the follow icon.
            if(!chatManager.isFollowing() && !myTicket) {
                chatManager.followUnfollowOnChat(true, this, onFollowedUnfollowedCallback);
            }
        }
    }

    void onAttach(View v) {
        // Runtime permission is needed only from Android M on; older versions grant it at install,
        // so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST);
        } else {
            showBottomSheetToChooseApp();
        }
    }

    /**
     * Has the same value as PICK_IMAGE_ACTIVITY, which only works because one is used for
     * permission results and the other for activity results.
     */
    private static final int RECORD_AUDIO_REQUEST = 101;

    void onCallClick(View v) {

        // ContextCompat and ActivityCompat are used here so the check also works before Android M.
        int permission = ContextCompat.checkSelfPermission(this , Manifest.permission.RECORD_AUDIO);

        if(permission != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO} ,RECORD_AUDIO_REQUEST);
        } else {
            callerManager.connect(ticketId);
            startActivity(new Intent(this, StartCallActivity.class));
        }


    }

    void onFlagClick(View v) {

        Intent intent = new Intent(this, BottomMenuActivity.class);
        intent.putExtra("abuse", true);
        // Clearing chatId makes the later flag request target the whole ticket rather than a
        // message left over from an earlier click.
        chatId = null;
        startActivityForResult(intent, ABUSE_MODAL);
    }

    /**
     * Callbacks
     */
    private Callback<ChatMessage> onMessageReceived = new Callback<ChatMessage>() {
        @Override
        public void onSuccess(ChatMessage param) {
            super.onSuccess(param);

            // Null results are ignored; otherwise the message is appended and the list scrolls to
            // its last index, count minus one.
            if(param != null) {
                chatAdapter.addItem(param);
                list.smoothScrollToPosition(chatAdapter.getItemCount()-1);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // A message that could not be sent is reported to the user.
            Snackbar.make(list, "Error while sending message...", Snackbar.LENGTH_SHORT).show();
        }
    };

    private Callback<Void> onCloseTicketCallback = new Callback<Void>() {
        @Override
        public void onSuccess(Void param) {
            super.onSuccess(param);
            // A closed ticket ends this screen.
            finish();
        }
    };

    private Callback<Void> onFollowedUnfollowedCallback = new Callback<Void>() {
        @Override
        public void onSuccess(Void param) {
            super.onSuccess(param);
            // Redraws the follow icon from the manager's updated state after following or
            // unfollowing.
            setupFollowUp();
        }
    };

    private void showBottomSheetToChooseApp(){
        // Both intents are limited to images; the chooser wraps the content picker and adds the
        // gallery picker as an extra option.
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(getContentIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

        startActivityForResult(chooserIntent, PICK_IMAGE_ACTIVITY);
    }

    private String getPath(Uri uri) {
        // Reads the MediaStore DATA column of the first row of the query for this uri, and returns
        // null when the query yields no cursor.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // The result of moveToFirst is not checked, so an empty cursor makes getString fail.
        cursor.moveToFirst();
        String path=cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Returns a file in the external cache named after the document. An existing file with that
     * name is replaced by a fresh copy of the picked content.
     */
    private static File fileFromUri(Context context, Uri uri) throws Exception {

        // The document's type and display name come from the provider, not from the uri text.
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);

        String mimeType = documentFile.getType();
        // Wrapping the name in File and taking getName drops any directory parts, so
        // "a/b/photo.jpg" becomes "photo.jpg".
        String fileName = new File(documentFile.getName()).getName();

        // get an input stream on the given URI
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        InputStream input = new FileInputStream(parcelFileDescriptor.getFileDescriptor());

        // create a temp file to copy the content
        String filePath = context.getExternalCacheDir()+"/"+fileName;

        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);

        String guessMime = getMimeType(fileName);

        // A PDF whose name has no extension that URLConnection recognizes gets ".pdf" appended, so
        // "report" is stored as "report.pdf".
        if(mimeType.equals("application/pdf") && guessMime == null) {
            filePath = filePath + ".pdf";
        }
        // The canonical path must stay inside the cache directory; a name such as ".." resolves to
        // the parent directory and is rejected with an IOException.
        String cacheDirPath = new File(String.valueOf(context.getExternalCacheDir())).getCanonicalPath();
        if(!new File(filePath).getCanonicalPath().startsWith(cacheDirPath + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        // Deleting first lets createFile succeed, so each pick gets a fresh copy.
        new File(filePath).delete();
        // If the delete failed and the file still exists, createFile returns false and the old
        // file is returned without copying.
        if(createFile(filePath)){
            ReadableByteChannel src = Channels.newChannel(input);
            WritableByteChannel dest = Channels.newChannel(new FileOutputStream(filePath));
            fastChannelCopy(src, dest);
            src.close();
            dest.close();
            parcelFileDescriptor.close();
            return new File(filePath);
        }else{
            return new File(filePath);
        }

    }

    public static String getMimeType(String fileName) {
        // Guesses the type from the file name's extension only, and returns null when the
        // extension is unknown.
        return URLConnection.guessContentTypeFromName(fileName);
    }

    private static boolean createFile(String filePath) throws IOException {
        // Returns true only when the file did not exist beforehand; the result of createNewFile
        // itself is not checked.
        if(!checkExistence(filePath)){
            new File(filePath).createNewFile();
            return true;
        }else{
            return false;
        }
    }

    private static boolean checkExistence(String filePath){
        return new File(filePath).exists();
    }

    private static void fastChannelCopy(final ReadableByteChannel src, final WritableByteChannel dest) throws IOException
    {
        // A 16 KiB direct buffer; each pass fills it from the source and writes what it can.
        final ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 1024);
        while (src.read(buffer) != -1) {
            buffer.flip();
            dest.write(buffer);
            // compact keeps bytes the write did not take at the front of the buffer: if 16384
            // bytes are read and 10000 written, 6384 stay for the next pass.
            buffer.compact();
        }
        // After end of input, the loop drains whatever is still left in the buffer.
        buffer.flip();
        while (buffer.hasRemaining()) {
            dest.write(buffer);
        }
    }

    @Override
    public void onItemClick(ChatMessage chatMessage){
        Intent intent = new Intent(this, BottomMenuActivity.class);
        intent.putExtra("abuse", true);
        // The clicked message's key is stored so the abuse menu's result flags that message.
        chatId = chatMessage.getKey();
        startActivityForResult(intent, ABUSE_MODAL);
    }

    @Override
    public void showFoundAnAnswer(final long ticketId, final String aid, final String rid) {
        // The found-answer prompt is only shown while the ticket is still open.
        if(!ticketOpen){
            return;
        }
        // Views are looked up lazily on first use and then reused.
        if(foundAnswer == null) {
            foundAnswer = findViewById(R.id.foundAnswer);
            solvedButton = findViewById(R.id.solved);
            unsolvedButton = findViewById(R.id.unsolved);
        }
        foundAnswer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the reply box's space in the layout while the prompt is
        // shown.
        messageBox.setVisibility(View.INVISIBLE);

        // Listeners are set again on each call, so they always use the latest ticket, aid and rid
        // values.
        solvedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent issueResolvedIntent = new Intent(ChatActivity.this, IssueResolvedActivity.class);
                issueResolvedIntent.putExtra("answer-question", true);
                issueResolvedIntent.putExtra("rid", rid);
                issueResolvedIntent.putExtra("aid", aid);
                issueResolvedIntent.putExtra("ticket-id", ticketId);
                startActivity(issueResolvedIntent);
            }
        });

        unsolvedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a new TicketManager instance rather than the injected ticketManager, then
                // brings the reply box back.
                new TicketManager().continueTicket(ChatActivity.this, ticketId, aid);
                foundAnswer.setVisibility(View.INVISIBLE);
                messageBox.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void removeAnswersQuestion() {
        // Only acts if the prompt was created and is visible, and then removes it from the layout
        // with GONE.
        if(foundAnswer != null && foundAnswer.getVisibility() == View.VISIBLE) {
            foundAnswer.setVisibility(View.GONE);
            messageBox.setVisibility(View.VISIBLE);
        }
    }

    private void setupFollowUp() {
        // The icon reflects the chat manager's current following state, so calling this again
        // after a toggle redraws it.
        int drawableActionButton = chatManager.isFollowing() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            followButton.setBackgroundDrawable(getResources().getDrawable(drawableActionButton));
        } else {
            // On Lollipop and later both branches run, so the one-argument call below sets the
            // background last.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                followButton.setBackground(getResources().getDrawable(drawableActionButton, null));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                followButton.setBackground(getResources().getDrawable(drawableActionButton));
            }
        }
        // Replaces the placeholder listener from bindViews; each click asks for the opposite of
        // the current state, and the callback redraws the icon.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatManager.followUnfollowOnChat(!chatManager.isFollowing(), ChatActivity.this, onFollowedUnfollowedCallback);
            }
        });
    }
}
