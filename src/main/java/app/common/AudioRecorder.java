/*
 * Records microphone audio to timestamped AAC files and reports elapsed time, a decibel-style
 * level and the time limit to a listener. start() configures and starts a MediaRecorder, then
 * updateMicStatus() reposts itself on the handler every updateInterval ms for as long as the
 * recorder is non-null. stop() cancels that loop, releases the recorder and reports the duration
 * in whole seconds. The recorder field works as the running flag that all three methods share.
 */
package app.common;

import android.media.MediaRecorder;
import android.os.Handler;

import com.syravel.chat.App;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioRecorder {

	public MediaRecorder recorder;
	public String recordDir;
	public String filePath;

	public Listener listener;

	public long startTime;
	public long stopTime;
	public int duration;

	/**
	 * Built without a Looper argument, so the object must be created on a thread that has one;
	 * polling ticks run on that thread.
	 */
	public final Handler handler = new Handler();
	public Runnable updateRunnable;

	// Divisor applied to the raw max amplitude before converting it to decibels
	public int amplitudeDivisor = 1;

	// Update every 100ms
	public int updateInterval = 100;

	public interface Listener {

		void onProgress(long progress);

		void onAmplitude(int amplitude);

		void onRecordStopped(String filePath, long duration);

		void onRecordLimit(String filePath, long duration);

	}

	public AudioRecorder() {
		// File names are appended directly to this path, so the trailing slash is required.
		this(App.Companion.getInstance().getExternalCacheDir() + "/record/");
	}

	public AudioRecorder(String recordDir) {
		this.updateRunnable = new Runnable() {
			@Override
			public void run() {
				updateMicStatus();
			}
		};

		File folder = new File(recordDir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		this.recordDir = recordDir;

	}

	public String getFilePath() {
		return filePath;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void start() {
		final int DURATION = 60 * 1000;
		// 开始录音
		/* ①Initial：实例化MediaRecorder */
		if (recorder == null) {
			recorder = new MediaRecorder();
		}
		duration = 0;
		try {
			/* ②setAudioSource/设置音频来源 MIC表示麦克风 */
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			/* ②设置音频输出格式 DEFAULT */
			recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			/* ③设置音频的编码 AAC */
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			/* ②设置输出文件的路径 */
			String timeTag = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

			// The 14-digit timestamp pattern is exact only to the second, so two starts in the
			// same second share a path.
			filePath = recordDir + timeTag + ".aac";
			recorder.setOutputFile(filePath);
			// The 60-second cap matches the threshold that updateMicStatus uses for onRecordLimit.
			recorder.setMaxDuration(DURATION);
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
			duration = 0;
			// Starts the polling loop at once; each call schedules the next one.
			updateMicStatus();
			AppLogger.error("startTime" + startTime);
		} catch (IllegalStateException e) {
			AppLogger.error("call startAmr(File mRecAudioFile) failed!" + e.getMessage());
			// After a failed setup the recorder is released and nulled, so a later stop() returns
			// 0 and no polling runs.
			recorder.release();
			recorder = null;
		} catch (IOException e) {
			AppLogger.error("call startAmr(File mRecAudioFile) failed!" + e.getMessage());
			recorder.release();
			recorder = null;
		}
	}

	public long stop() {
		// 停止录音
		if (recorder == null) {
			return 0;
		}

		// Cancelling first keeps a pending tick from reading the recorder after it is released.
		handler.removeCallbacks(updateRunnable);
		stopTime = System.currentTimeMillis();
		// Integer division truncates, for example 2,900 ms gives 2.
		duration = (int) ((stopTime - startTime) / 1000);
		try {
			recorder.stop();
			recorder.reset();
			recorder.release();
			recorder = null;
			if (listener != null) {
				listener.onRecordStopped(filePath, duration);
			}
		} catch (RuntimeException e) {
			// MediaRecorder.stop throws when nothing valid was recorded; the partial file is then
			// deleted and the listener is not called, but the computed duration is still returned.
			recorder.reset();
			recorder.release();
			recorder = null;
			File file = new File(filePath);

			if (file.exists()) {
				file.delete();
			}
		}
		return duration;

	}

	public final void updateMicStatus() {
		if (recorder != null) {
			if (listener != null) {
				long currentTime = System.currentTimeMillis();
				long progress = currentTime - this.startTime;
				listener.onProgress(progress);
				// For example, an amplitude of 1000 with divisor 1 gives 20 × log10(1000) = 60;
				// readings of 0 or 1 report 0.
				int amplitude = recorder.getMaxAmplitude() / amplitudeDivisor;
				int logAmplitude = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
				listener.onAmplitude(logAmplitude);
				AppLogger.error("updateMicStatus =" + progress);
				// Once progress reaches 60,000 ms, the limit callback fires on every tick until
				// stop() ends the loop.
				if (progress >= 60 * 1000) {
					listener.onRecordLimit(getFilePath(), progress);
				}
			}
			// Rescheduling sits outside the listener check, so polling goes on even when no
			// listener is set.
			handler.postDelayed(updateRunnable, updateInterval);
		}
	}
}
