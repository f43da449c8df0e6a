/*
 * Connects the app to one ticket's chat thread in a Firebase Realtime Database, and sends chat
 * text and images through the BradeLixNetwork client. initialize must run first: it derives the
 * database node name from stored preferences and fills the injected fields that every other method
 * reads. connect builds the path for the current product and ticket, signs in with a custom token,
 * and only then attaches a listener that turns each child snapshot into a ChatMessage for the
 * registered callback. sendMessage, uploadImage and followUnfollowOnChat all sign their requests
 * with the same SHA-256 key built from the device id and token.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.message.ChatMessage;
import com.bradelix.revtwolibmodels.models.RegistrationModel;
import com.bradelix.revtwolibmodels.models.TicketView;
import com.bradelix.revtwolibmodels.responses.UploadImageResponse;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;
import com.bradelix.revtwolibmodels.utils.HashUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

public class ChatManager implements IChatManager {

  @Inject
  PreferencesHelper preferencesHelper;
  @Inject
  Gson gson;
  @Inject
  RegistrationModel registrationModel;
  @Inject
  TicketViewHelper ticketViewHelper;
  private FirebaseApp firebaseApp;
  /**
   * Static, so the flag is shared by every ChatManager instance and can be read through the static
   * isInUse without an instance.
   */
  private static boolean inUse;
  private String firebaseNode;
  /**
   * Replaced on each connect and null until the first one, so disconnect needs an earlier connect.
   */
  private DatabaseReference chatReference;
  private Callback<ChatMessage> onMessageReceivedCallback;
  private ChildEventListener childEventListener;
  private Snackbar snackbar;
  /**
   * Loaded by connect from the local helper; it may be null when no record exists, which
   * isFollowing and the listener both check.
   */
  private TicketView ticketView;
  /**
   * Ticket of the last connect; followUnfollowOnChat subscribes to this one rather than taking an
   * id.
   */
  private long ticketId;

  @Override
  public void initialize(Context context) {
    // A local helper is built here because the injected preferencesHelper is not set until the
    // injection below runs.
    PreferencesHelper mHelper = new PreferencesHelper(context);
    String firebaseUrl = mHelper.getString("firebase_url");
    // Strips the fixed host prefix and every slash, so a stored URL made of that prefix followed
    // by "/abc/" yields the node name "abc".
    firebaseNode = firebaseUrl.replace("https://chat-project.example", "").replace("/", "");
    // Builds a new core component and fills the @Inject fields; registrationModel, gson and
    // ticketViewHelper stay null until this runs.
    DaggerWrapperCore.getInstance()
        .getCoreComponent(context)
        .inject(this);
  }

  public static boolean isInUse() {
    return inUse;
  }

  @Override
  public void setInUse(boolean value) {
    inUse = value;
  }

  @Override
  public boolean isFollowing() {
    // False both when no ticket record was loaded and when the record is not followed.
    return ticketView != null && ticketView.isFollowing();
  }

  @Override
  public void connect(long ticketId) {
    this.ticketId = ticketId;
    // Detaches the previous ticket's listener from the old reference before that reference is
    // replaced; otherwise the old ticket would keep feeding the same callback.
    if (childEventListener != null) {
      chatReference.removeEventListener(childEventListener);
    }
    // FirebaseApp.getInstance throws if no app named "BRADELIX_INSTANCE" was initialized
    // beforehand; the path is node/products/productId/tickets/ticketId, with the ids turned into
    // strings by concatenation.
    chatReference = FirebaseDatabase.getInstance(FirebaseApp.getInstance("BRADELIX_INSTANCE"))
        .getReference()
        .child(firebaseNode)
        .child("products")
        .child(registrationModel.getProductId() + "")
        .child("tickets")
        .child(ticketId + "");
    ticketView = ticketViewHelper.findById(ticketId);
    childEventListener = new ChildEventListener() {
      @Override
      public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        // Converts the raw map to a JSON tree and back so Gson can map it onto ChatMessage;
        // Firebase calls onChildAdded once for each existing child and again for each new one, so
        // the thread's history replays through here.
        ChatMessage message = gson.fromJson(gson.toJsonTree(dataSnapshot.getValue()), ChatMessage.class);
        message.setKey(dataSnapshot.getKey());
        // A message counts as incoming when its uuid differs from this device's id.
        message.setInMessage(!message.getUuid()
            .equals(registrationModel.getDeviceId()));
        // Any non-null status replaces the text with the fixed blocked notice, whatever the status
        // value.
        message.setText(message.getStatus() != null ? "Content blocked" : message.getText());
        // Keeps the stored ticket date at the newest timestamp seen: a stored 1000 and a message
        // at 1500 store and persist 1500, while an older message leaves it unchanged.
        if (ticketView != null && ticketView.getDate() < message.getTimestamp()) {
          ticketView.setDate(message.getTimestamp());
          ticketViewHelper.update(ticketView);
        }
        // Image messages are shifted by one millisecond
        if (message.getUrl() != null) {
          // The shift comes after the ticket date update, so the stored date keeps the unshifted
          // timestamp.
          message.setTimestamp(message.getTimestamp() + 1);
        }
        // Messages that arrive while no callback is registered are dropped, not queued.
        if (onMessageReceivedCallback != null) {
          onMessageReceivedCallback.onSuccess(message);
        }
      }

      @Override
      public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

      }

      @Override
      public void onChildRemoved(DataSnapshot dataSnapshot) {

      }

      @Override
      public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

      }

      @Override
      public void onCancelled(DatabaseError databaseError) {

      }
    };
    FirebaseAuth mAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance("BRADELIX_INSTANCE"));
    mAuth.signInWithCustomToken(registrationModel.getChatToken())
        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
          @Override
          public void onComplete(@NonNull Task<AuthResult> task) {
            if (task.getException() != null) {
              Log.e("CHATAUTH", task.getException()
                  .getMessage(), task.getException());
            }
            else {
              Log.d("CHATAUTH", task.getResult()
                  .getUser()
                  .getUid());
            }
            // Runs after sign-in whether it succeeded or failed, since a failure is only logged;
            // it relies on chatReference and childEventListener already being set above.
            chatReference.addChildEventListener(childEventListener);
          }
        });
  }

  @Override
  public void disconnect() {
    // Leaves chatReference and the callback in place, so a later connect can detach this same
    // listener again and attach a new one.
    chatReference.removeEventListener(childEventListener);
  }

  @Override
  public void registerOnMessageReceivedCallback(Callback<ChatMessage> onMessageReceivedCallback) {
    this.onMessageReceivedCallback = onMessageReceivedCallback;
  }

  @Override
  public void unRegisterOnMessageReceivedCallback() {
    onMessageReceivedCallback = null;
  }

  @Override
  public void sendMessage(final String text, final long ticketId) {
    String uname = preferencesHelper.getUsername();
    // A null username is sent as an empty string.
    uname = uname != null ? uname : "";
    // A successful response is ignored; a failure goes to the message callback, with Volley's
    // underlying cause unwrapped when there is one.
    BradeLixNetwork.getDefaultInstance()
        .pushAppChat(registrationModel.getDeviceId(), text, ticketId,
            uname, HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(),
                registrationModel.getSecretKey()), new Response.Listener() {
              @Override
              public void onResponse(Object response) {
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                if (onMessageReceivedCallback != null) {
                  onMessageReceivedCallback.onError(error.getCause() != null ? error.getCause() : error);
                }
              }
            });
  }

  @Override
  public void uploadImage(File image, View view, final long ticketId) {
    // The indefinite "uploading" snackbar stays until the success handler dismisses it or an error
    // replaces it.
    showSnackbar(view, false);
    String type = "chatimage";
    Bitmap original = BitmapFactory.decodeFile(image.getPath());
    final int MAX_SIZE = 800;
    // Integer division picks a whole-number shrink factor from the larger side: 2400×1800 gives
    // max(3, 2) = 3, so 800×600; 1500×1000 gives 1 and keeps its size; sides under 800 give 0,
    // which is raised to 1.
    int scaleFactor = Math.max(1, Math.max(original.getWidth() / MAX_SIZE, original.getHeight() / MAX_SIZE));
    Bitmap bmp = Bitmap.createScaledBitmap(original, original.getWidth() / scaleFactor,
        original.getHeight() / scaleFactor, false);
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // The whole encoded JPEG is held in memory in the stream that is passed to the upload.
    bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    BradeLixNetwork.getDefaultInstance()
        .uploadImage(registrationModel.getDeviceId(),
            HashUtils.getSHA256KeyData(registrationModel.getDeviceId() + registrationModel.getToken(),
                registrationModel.getSecretKey()),
            type, stream, new Response.Listener<UploadImageResponse>() {
              @Override
              public void onResponse(UploadImageResponse response) {
                // The returned image URL is sent as a chat message on the given ticket, so its
                // failures go through sendMessage's error path.
                sendMessage(response.getUrl(), ticketId);
                if (snackbar != null && snackbar.isShown()) {
                  snackbar.dismiss();
                }
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                Log.d("Test", "Test");
                // The red snackbar replaces the uploading one and disappears after a short time.
                showSnackbar(view, true);
              }
            });
  }

  /**
   * Static delegate to CallReceiverService, usable without a chat connection.
   */
  public static void resetMessageCounter(Context context, String ticketId) {
    CallReceiverService.resetMessageCounter(context, ticketId);
  }

  public static HashMap<String, Integer> getUnreadMessages(Context context) {
    return CallReceiverService.getUnreadMessages(context);
  }

  @Override
  public void followUnfollowOnChat(final boolean follow, Context context, final Callback<Void> callback) {
    // Subscribes or unsubscribes the ticket of the last connect, with follow sent as an int;
    // callback must be non-null because both branches call it.
    BradeLixNetwork.getDefaultInstance()
        .subscribeChat(registrationModel.getDeviceId(), HashUtils.getSHA256KeyData(
            registrationModel.getDeviceId() + registrationModel.getToken(), registrationModel.getSecretKey()),
            ticketId, BooleanUtils.toInt(follow), new Response.Listener() {
              @Override
              public void onResponse(Object response) {
                // The local record changes only after the server accepts the request; with no
                // record, success is still reported.
                if (ticketView != null) {
                  ticketView.setFollowing(follow);
                  ticketViewHelper.update(ticketView);
                }
                callback.onSuccess(null);
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                callback.onError(error.getCause() != null ? error.getCause() : error);
              }
            });
  }

  private void showSnackbar(View view, boolean isError) {
    // Dismissing first keeps at most one snackbar from this manager on screen.
    if (snackbar != null) {
      snackbar.dismiss();
    }
    if (isError) {
      snackbar = Snackbar.make(view, "Error while uploading photo...", Snackbar.LENGTH_SHORT);
      snackbar.getView()
          .setBackgroundColor(Color.RED);
    }
    else {
      snackbar = Snackbar.make(view, "Uploading photo...", Snackbar.LENGTH_INDEFINITE);
      snackbar.getView()
          .setBackgroundColor(Color.LTGRAY);
    }
    snackbar.show();
  }
}
