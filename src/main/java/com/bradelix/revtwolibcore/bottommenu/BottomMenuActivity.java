/*
 * Shows a bottom-anchored list of call controls, or only a report option when the launching intent
 * carries the "abuse" extra, and carries out the tapped action. onCreate resolves the layout,
 * views and strings by resource name, injects the audio manager, and then fills a
 * BottomMenuItemAdapter whose click listener is this activity. Taps come back through onItemClick,
 * which switches on the item's id. Ending the call closes the screen, the mute and speaker toggles
 * relabel the tapped row in place, and the report option returns RESULT_OK to the caller.
 */
package com.bradelix.revtwolibcore.bottommenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.bradelix.revtwolibcore.AudioAndVibrationManager;
import com.bradelix.revtwolibcore.CallReceiverService;
import com.bradelix.revtwolibcore.DaggerWrapperCore;
import com.bradelix.revtwolibcore.ScreenShareActivities;

import javax.inject.Inject;

public class BottomMenuActivity extends AppCompatActivity implements BottomMenuItemAdapter.OnItemClickListener {
  private Unbinder unbinder;

  /**
   * Read once in onCreate from the ABUSE_DIALOG extra; true replaces the four call controls with
   * the single ABUSE item.
   */
  private boolean abuse;

  RecyclerView menuOptions;

  BottomMenuItemAdapter bottomMenuItemAdapter;

  @Inject
  AudioAndVibrationManager audioAndVibrationManager;

  /**
   * Item ids are stored in each BottomMenuItem and matched in onItemClick, so they must stay
   * distinct; they are not list positions.
   */
  public static final int MANAGE_SUPPORT_SESSION = 0;

  public static final int END_CALL_OPTION = 1;

  public static final int MUTE_UNMUTE_OPTION = 2;

  public static final int DISABLE_ENABLE_SPEKER_OPTION = 3;

  public static final int ABUSE = 4;

  public static final String ABUSE_DIALOG = "abuse";

  private View btnCancel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getIdentifier returns 0 when no resource has the given name, so renaming a layout, id or
    // string breaks these lookups at run time rather than at build time.
    setContentView(getResources().getIdentifier("activity_bottom_menu", "layout", getPackageName()));

    btnCancel = findViewById(getResources().getIdentifier("txtCancel", "id", getPackageName()));
    menuOptions = findViewById(getResources().getIdentifier("bottom_menu_list", "id", getPackageName()));

    // This must run before any item can be tapped, since the mute and speaker cases call
    // audioAndVibrationManager.
    DaggerWrapperCore.getInstance().getCoreComponent(this).inject(this);

    Bundle extras = getIntent().getExtras();
    // Missing extras and a missing key both yield false, which gives the normal call menu.
    abuse = extras != null && extras.getBoolean(ABUSE_DIALOG);

    bottomMenuItemAdapter = new BottomMenuItemAdapter();
    bottomMenuItemAdapter.setOnItemClickListener(this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // Stacking from the end keeps a short list pressed against the bottom of the RecyclerView.
    linearLayoutManager.setStackFromEnd(true);
    menuOptions.setLayoutManager(linearLayoutManager);
    menuOptions.setAdapter(bottomMenuItemAdapter);

    // Example: without the extra, the items land at positions 0 to 3, with END_CALL_OPTION at 1;
    // with the extra, ABUSE is the only item, at position 0.
    if (!abuse) {
      bottomMenuItemAdapter.addItem(new BottomMenuItem(MANAGE_SUPPORT_SESSION, getResources().getIdentifier("manage_support_session_label", "string", getPackageName()), "#8f8e90", 20));
      bottomMenuItemAdapter.addItem(new BottomMenuItem(END_CALL_OPTION, getResources().getIdentifier("end_call", "string", getPackageName()), "#FF0000", 40));
      bottomMenuItemAdapter.addItem(new BottomMenuItem(MUTE_UNMUTE_OPTION, getResources().getIdentifier("mute_call", "string", getPackageName()), "#007aff", 40));
      bottomMenuItemAdapter.addItem(new BottomMenuItem(DISABLE_ENABLE_SPEKER_OPTION, getResources().getIdentifier("disable_speaker", "string", getPackageName()), "#007aff", 40));
    } else {
      bottomMenuItemAdapter.addItem(new BottomMenuItem(ABUSE, getResources().getIdentifier("abuse", "string", getPackageName()), "#FF0019", 40));
    }

    ScreenShareActivities.getInstance().registerActivityForScreenShare(this);

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onCancel(view);
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  void onCancel(View view) {
    // Skips a second finish when the activity is already closing.
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  public void onItemClick(BottomMenuItem bottomMenuItem, int position) {
    // Dispatch is by item id; position is used only to tell the adapter which row to redraw.
    switch (bottomMenuItem.getId()) {
      case END_CALL_OPTION: {
        CallReceiverService.INSTANCE.endCall();
        finish();
        break;
      }
      case MUTE_UNMUTE_OPTION: {
        audioAndVibrationManager.muteOrUnmuteAudioIn(this);

        // The label is chosen from the state after the toggle: if the call is now muted, the row
        // offers unmute_call.
        int textItem = audioAndVibrationManager.isMuted(this) ?
                getResources().getIdentifier("unmute_call", "string", getPackageName()) :
                getResources().getIdentifier("mute_call", "string", getPackageName());
        bottomMenuItemAdapter.changeText(textItem, position);
        break;
      }
      case DISABLE_ENABLE_SPEKER_OPTION: {
        audioAndVibrationManager.enableOrDisableSpeaker(this);

        int textItem = audioAndVibrationManager.isUsingSpeaker(this) ?
                getResources().getIdentifier("disable_speaker", "string", getPackageName()) :
                getResources().getIdentifier("menu_use_speaker", "string", getPackageName());
        bottomMenuItemAdapter.changeText(textItem, position);
        break;
      }
      case ABUSE: {
        // The result intent is empty, so the caller learns only that RESULT_OK was set.
        setResult(RESULT_OK, new Intent());
        finish();
      }
    }
  }
}
