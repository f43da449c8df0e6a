package com.bradelix.revtwolibcore;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * Wraps the audio, ringtone and vibration system services used during a call. The ringing flag
 * only reflects ringtone calls made through this class.
 */
public class AudioAndVibrationManager {

    private MediaPlayer mediaPlayer;

    private Vibrator vibrator;

    private boolean ringing;

    /**
     * Toggle microphone
     * @param context
     */
    public void muteOrUnmuteAudioIn(Context context) {
        // Toggles by reading the current mute state and setting the opposite.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(!isMuted(context));
    }

    /**
     * Check if microphone is muted
     * @param context
     * @return
     */
    public boolean isMuted(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMicrophoneMute();
    }

    /**
     * Toggle speaker
     * @param context
     */
    public void enableOrDisableSpeaker(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Toggles by reading the current speakerphone state and setting the opposite.
        audioManager.setSpeakerphoneOn(!isUsingSpeaker(context));
    }

    /**
     * Check if speaker is being used
     * @param context
     * @return
     */
    public boolean isUsingSpeaker(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Starts the call ringtone sound
     * @param context
     */
    public void startRingtone(Context context) {
        // The call rings (vibrates) even when the ringtone is silent or fails; any failure is swallowed.
        ringing = true;
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // A new player is created on each call and replaces the stored reference.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, notification);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // At ring volume 0 the player is created but never prepared or started, so the
            // ringtone stays silent.
            if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Stops the ringtone sound
     * @param context
     */
    public void stopRingtone(Context context) {
        // The order stop, reset, release matters: after release this player cannot be reused, and
        // startRingtone must create a new one.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        ringing = false;
    }

    /**
     * Return the currently used Mediaplayer
     * @return
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Returns the currently used vibrator
     * @return
     */
    public Vibrator getVibrator() {
        return vibrator;
    }

    /**
     * Start phone vibration
     * @param context
     */
    public void startVibration(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: 0 ms delay, then 500 ms on and 1000 ms off. Repeat index 0 loops from the start
        // until cancel.
        long[] pattern = {0, 500, 1000};
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Stops phone vibration
     */
    public void stopVibration() {
        // Relies on startVibration having set the vibrator first.
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    /**
     * Switches the audio mode for a voice call. setModeNormal switches it back.
     */
    public void setModeInUse(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void setModeNormal(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public boolean isRinging() {
        return ringing;
    }
}
