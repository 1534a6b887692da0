// Stand-in for RongCloud IM (not served): voice recording settings (the longest clip, in seconds).
package io.rong.imkit.manager;

public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private int maxVoiceDuration = 60;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public int getMaxVoiceDuration() {
        return maxVoiceDuration;
    }

    public void setMaxVoiceDuration(int seconds) {
        this.maxVoiceDuration = seconds;
    }
}
