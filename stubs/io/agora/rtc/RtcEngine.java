// Stand-in for Agora RTC (io.agora.rtc; served as full-sdk, but its engine is native code): a plain device stand-in, called members only, written from the callers.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * The engine. This device stand-in keeps its settings, joins and leaves channels of this process
 * ({@link RtcRoom}), reports the events the callers wait for on the main thread, and records
 * silence into a WAV file; no sound or video is captured or played.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private String channel;
    private int uid;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile;
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private int recordingSignalVolume = 100;
    private boolean speakerphone;
    private boolean dualStream;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private IVideoSource videoSource;
    private IVideoSink remoteRenderer;
    private String recordingPath;
    private long recordingStart;
    private int recordingSampleRate;
    private final IAudioEffectManager audioEffectManager = () -> 0;

    /** The participants heard of in the channel (from this process or, through the server, from others). */
    private final java.util.Set<Integer> known = new java.util.HashSet<>();
    private RtcRelay relay;
    private java.util.Timer tokenTimer;

    private final RtcRoom.Participant heard = new RtcRoom.Participant() {
        @Override
        public void userJoined(int other) {
            post(() -> handler.onUserJoined(other, 0));
        }

        @Override
        public void userOffline(int other, int reason) {
            post(() -> handler.onUserOffline(other, reason));
        }

        @Override
        public void userMuteAudio(int other, boolean muted) {
            post(() -> handler.onUserMuteAudio(other, muted));
        }
    };

    private final RtcRoom.Participant participant = new RtcRoom.Participant() {
        @Override
        public void userJoined(int other) {
            synchronized (known) {
                if (!known.add(other)) return;
            }
            heard.userJoined(other);
        }

        @Override
        public void userOffline(int other, int reason) {
            synchronized (known) {
                if (!known.remove(other)) return;
            }
            heard.userOffline(other, reason);
        }

        @Override
        public void userMuteAudio(int other, boolean muted) {
            heard.userMuteAudio(other, muted);
        }
    };

    protected RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        if (instance == null) {
            instance = new RtcEngine(context, appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    /**
     * Callbacks are queued on the main looper here; the SDK calls its handler on its own thread,
     * so handler code that touches views works with this stub but would need to switch to the UI
     * thread with the SDK.
     */
    private void post(Runnable r) {
        if (handler != null) {
            main.post(r);
        }
    }

    public RtcChannel createRtcChannel(String channelId) {
        return new RtcChannel(this, channelId);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        int old = this.role;
        this.role = role;
        if (channel != null && old != role) {
            post(() -> handler.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return Constants.ERR_REFUSED;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        joinedAt = System.currentTimeMillis();
        final int joinedUid = uid;
        post(() -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        // As in RtcChannel, elapsed is fixed at 0 rather than measured from the join call.
        post(() -> handler.onJoinChannelSuccess(channelName, joinedUid, 0));
        synchronized (known) {
            known.clear();
        }
        RtcRoom.join(channelName, uid, participant);
        relay = RtcRelay.start(channelName, uid, known, heard);
        watchToken(token, true);
        return 0;
    }

    /**
     * Tells the handler (onRequestToken) when the channel's token expires, as the service does. A
     * token of the stub back end that expires ends in "_exp" and its end in epoch millis; others
     * don't expire. A token renewed with one already expired is not asked for again.
     */
    private synchronized void watchToken(String token, boolean joining) {
        if (tokenTimer != null) {
            tokenTimer.cancel();
            tokenTimer = null;
        }
        int at = token == null ? -1 : token.lastIndexOf("_exp");
        if (at < 0 || channel == null) {
            return;
        }
        long delay;
        try {
            delay = Long.parseLong(token.substring(at + 4)) - System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return;
        }
        if (delay <= 0 && !joining) {
            return;
        }
        final String joined = channel;
        tokenTimer = new java.util.Timer("RtcEngine-token", true);
        tokenTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                post(() -> {
                    if (joined.equals(channel)) handler.onRequestToken();
                });
            }
        }, Math.max(0, delay));
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        RtcRoom.leave(channel, uid, participant);
        watchToken(null, false);
        if (relay != null) {
            relay.stop();
            relay = null;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        // Only totalDuration is filled in, in whole seconds; every other statistic stays 0.
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        channel = null;
        post(() -> handler.onLeaveChannel(stats));
        post(() -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        return 0;
    }

    public int renewToken(String token) {
        if (channel == null) {
            return Constants.ERR_NOT_INITIALIZED;
        }
        watchToken(token, false);
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return 0;
    }

    /**
     * Profile and scenario are ignored; the call changes nothing.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    /** Routes the audio to the speakerphone (true) or the earpiece (false). */
    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoEncoderConfiguration = config;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        if (channel != null) {
            RtcRoom.muteAudio(channel, uid, muted);
        }
        return 0;
    }

    /** A readable text for an error code of onError. */
    public static String getErrorDescription(int error) {
        // A fixed text that only repeats the code, not the SDK's description of that error.
        return "RTC error " + error;
    }

    /** The recording volume, 0-400 (100 = as captured); the silent recording keeps it only. */
    public int adjustRecordingSignalVolume(int volume) {
        recordingSignalVolume = volume;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    /**
     * This per-user mute and the preview and audio-mixing calls below do nothing and always return
     * 0.
     */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }

    /**
     * Always accepts the source; nothing here reads frames from it.
     */
    public boolean setVideoSource(IVideoSource source) {
        videoSource = source;
        return true;
    }

    public int setRemoteVideoRenderer(int uid, IVideoSink render) {
        remoteRenderer = render;
        return 0;
    }

    /**
     * The configuration is ignored; only whether a channel is joined decides the result.
     */
    public int updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        return channel == null ? Constants.ERR_NOT_INITIALIZED : 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        // The returned manager is a lambda whose one method returns 0, so no effect is loaded or
        // played.
        return audioEffectManager;
    }

    /** Starts a recording; the file is written when it stops: silence of the recorded length. */
    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        // quality is ignored, and a sample rate of 0 or less falls back to 16000 Hz.
        recordingPath = filePath;
        recordingSampleRate = sampleRate > 0 ? sampleRate : 16000;
        recordingStart = System.currentTimeMillis();
        return 0;
    }

    public int stopAudioRecording() {
        if (recordingPath == null) {
            return 0;
        }
        long ms = System.currentTimeMillis() - recordingStart;
        int samples = (int) Math.min(Integer.MAX_VALUE / 4, ms * recordingSampleRate / 1000);
        try {
            writeSilentWav(new File(recordingPath), recordingSampleRate, samples);
        } catch (IOException e) {
            return -1;
        } finally {
            recordingPath = null;
        }
        return 0;
    }

    private static void writeSilentWav(File file, int sampleRate, int samples) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        int dataSize = samples * 2;
        byte[] header = new byte[44];
        put(header, 0, "RIFF");
        putInt(header, 4, 36 + dataSize);
        put(header, 8, "WAVEfmt ");
        putInt(header, 16, 16);
        header[20] = 1;
        header[22] = 1;
        putInt(header, 24, sampleRate);
        putInt(header, 28, sampleRate * 2);
        header[32] = 2;
        header[34] = 16;
        put(header, 36, "data");
        putInt(header, 40, dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header);
            out.write(new byte[dataSize]);
        }
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    IRtcEngineEventHandler handler() {
        return handler;
    }

    Handler mainHandler() {
        return main;
    }
}
