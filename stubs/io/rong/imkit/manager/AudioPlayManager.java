// Stand-in for RongCloud IM (not served): plays one voice clip at a time with MediaPlayer.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** Stops the clip playing, then plays this one; a clip that can't be opened is reported stopped. */
    public synchronized void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        stopPlay();
        if (context == null || uri == null) return;
        listener = playListener;
        playingUri = uri;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(context, uri);
            mp.setOnCompletionListener(done -> complete(done));
            mp.prepare();
            mp.start();
            player = mp;
            if (listener != null) listener.onStart(uri);
        } catch (Exception e) {
            mp.release();
            playingUri = null;
            IAudioPlayListener l = listener;
            listener = null;
            if (l != null) l.onStop(uri);
        }
    }

    private synchronized void complete(MediaPlayer mp) {
        if (mp != player) return;
        Uri uri = playingUri;
        IAudioPlayListener l = listener;
        release();
        if (l != null) l.onComplete(uri);
    }

    private void release() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
        player = null;
        playingUri = null;
        listener = null;
    }

    public synchronized void stopPlay() {
        if (player == null) return;
        Uri uri = playingUri;
        IAudioPlayListener l = listener;
        release();
        if (l != null) l.onStop(uri);
    }

    /** Points the stop and complete callbacks of the clip playing at another listener. */
    public synchronized void setPlayListener(IAudioPlayListener playListener) {
        if (player != null) listener = playListener;
    }

    public synchronized boolean isPlaying() {
        return player != null;
    }

    public synchronized Uri getPlayingUri() {
        return playingUri;
    }

    public boolean isInNormalMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null || am.getMode() == AudioManager.MODE_NORMAL;
    }

    public boolean isInVOIPMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }
}
