/*
 * Records 16 kHz mono 16-bit microphone audio into tmp.rec under path, muting samples judged not
 * to be speech, and notes the byte offsets where speech starts and ends. startRecording resets the
 * detection state, starts the AudioRecord and a thread running AudioWriteTask, then calls monitor,
 * which schedules an AudioMonitorTask 100 ms later on the UI thread. The writer thread sets the
 * detection fields and panel flags while monitor reads them. monitor cancels the activity when
 * tooNoisy is set and calls analyzeAndFinish once endOffset is set.
 */
package com.dorridex.way.Best_Quran;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class AudioRecorder
{
    AudioRecord recorder = null;

    /**
     * Minimum buffer size in bytes from getMinBufferSize; each loop reads and writes this many
     * bytes, and samples holds half as many shorts.
     */
    int bufferSize = 0;

    private Thread recordThread = null;

    volatile boolean recording = false;

    public Panel_Record panel;

    public Activity activity;

    public String path;

    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_CONFIGURATION_MONO;

    private static final int RECORDER_SAMPLERATE = 16000;

    public int ayah = 0;

    public int juz = 0;

    public float gain = 1;

    public int sampleCount = 0;

    public int threshold = 0;

    int scale = 1;

    /**
     * Counts frames while speaking; a run that ends below 5 is reset to 0, and a count above 20
     * lets the speech start be recorded.
     */
    public int quietRun = 0;

    public int pauseCount = 0;

    public int startOffset = 0;

    /**
     * Byte position in tmp.rec where speech ended or a stop was requested; monitor starts analysis
     * once it is above 0.
     */
    public int endOffset = 0;

    public int silentFrames = 0;

    public int extraCount = 0;

    public boolean stopRequested = false;

    /**
     * Count of 160-sample (10 ms) frames; the first 40 only measure background noise and are
     * written muted.
     */
    public int frameIndex = 0;

    /**
     * Noise floor: the largest frame amplitude seen in frames 13 to 39.
     */
    public int maxAmplitude = 0;

    public boolean tooNoisy = false;

    public boolean speaking = false;

    protected short samples[] = new short[10];

    /**
     * Maps a raw score to 0..99 by subtracting 25, then for queryLength below 130 adding 10 and
     * using factor 5.5 instead of 4. Example: 40 with queryLength 200 gives 15 * 4 = 60; with
     * queryLength 100 it gives 25 * 5.5 = 137, clamped to 99.
     */
    private static int scaleLevel(double value, int queryLength)
    {
	value -= 25;
	double h = 4;
	if (queryLength < 130)
	{
	    value += 10;
	    h = 5.5f;
	}
	int m = (int) (value * h);
	if (m < 1)
	{
	    m = 0;
	}
	if (m > 99)
	{
	    m = 99;
	}
	return m;
    }

    // Runs on the recording thread: reads PCM data, mutes silence and noise, writes tmp.rec
    // and marks where speech starts and ends.
    static void writeAudioDataToFile(AudioRecorder rec)
    {
	byte data[] = new byte[rec.bufferSize];
	byte filtered[] = new byte[rec.bufferSize];
	String filename = rec.path + "tmp.rec";
	FileOutputStream os;
	try
	{
	    os = new FileOutputStream(filename);
	}
	catch (FileNotFoundException e)
	{
	    e.printStackTrace();
	    os = null;
	}
	rec.panel.analyzing = false;
	if (os != null)
	{
	    while (rec.recording)
	    {
		int read = rec.recorder.read(data, 0, rec.bufferSize);
		int sampleIndex = 0;
		int divisor = 250 / rec.scale * 128;
		int center = rec.scale / 2;
		int outIndex = 0;
		short maxValue = -9999;
		short minValue = 9999;
		int frameCount = 0;
		short frame[] = new short[160];
		for (int k = 0; k < rec.bufferSize; k += 2)
		{
		    frame[frameCount] = (short) (data[k + 1] << 8 | data[k] & 0xff);
		    // Maps the sample to about 0..511 (-32768 gives 0, 32767 gives 511), so a frame's
		    // peak-to-peak amp is at most 511.
		    short level = (short) (frame[frameCount] / 128 + 256);
		    if (minValue > level)
		    {
			minValue = level;
		    }
		    if (maxValue < level)
		    {
			maxValue = level;
		    }
		    if (sampleIndex < rec.samples.length)
		    {
			rec.samples[sampleIndex] = (short) (frame[frameCount] / divisor + center);
		    }
		    sampleIndex++;
		    frameCount++;
		    short filled = (short) frameCount;
		    // a frame is complete every 160 samples or at the end of the buffer
		    if (filled % 160 == 0 | k + 2 >= rec.bufferSize)
		    {
			int amp = Math.abs(maxValue - minValue);
			rec.panel.level = amp;
			if (rec.frameIndex > 12 & rec.frameIndex < 40)
			{
			    if (amp > rec.maxAmplitude)
			    {
				rec.maxAmplitude = amp;
			    }
			    if (rec.maxAmplitude > 470)
			    {
				rec.tooNoisy = true;
			    }
			}
			if (rec.frameIndex < 40 | rec.silentFrames > 20)
			{
			    rec.speaking = false;
			}
			for (short n = 0; n < filled; n++)
			{
			    // A sample is kept only once calibration is over, speech is on, and this frame is
			    // at least as loud as the floor; speaking is updated below, so the frame that
			    // starts speech is still muted.
			    if (!rec.speaking | (rec.frameIndex < 40 | rec.maxAmplitude > amp))
			    {
				frame[n] = 0;
			    }
			    filtered[outIndex] = (byte) (frame[n] & 0xff);
			    filtered[outIndex + 1] = (byte) (frame[n] >> 8 & 0xff);
			    outIndex += 2;
			}
			rec.panel.calibrated = rec.frameIndex > 40;
			// Speech runs shorter than 5 frames are discarded, so short clicks never add up to the
			// start threshold.
			if (!rec.speaking & rec.quietRun < 5)
			{
			    rec.quietRun = 0;
			}
			// Example: with a floor of 100, a frame amp of 141 starts speech.
			if (rec.frameIndex > 40 & rec.maxAmplitude + 40 < amp)
			{
			    rec.speaking = true;
			}
			if (rec.speaking)
			{
			    rec.quietRun++;
			}
			// A frame counts as silent unless speaking with amp at least floor + 50; with a floor
			// of 100, amp 149 adds a silent frame and amp 150 resets the count.
			int speechAmp = (rec.maxAmplitude + 50 > amp | !rec.speaking) ? 0 : amp;
			if (rec.maxAmplitude + 50 > speechAmp)
			{
			    rec.silentFrames++;
			}
			else
			{
			    rec.silentFrames = 0;
			}
			rec.frameIndex++;
			minValue = 9999;
			maxValue = -9999;
			frameCount = 0;
		    }
		}
		if (!rec.speaking)
		{
		    for (int k = 0; k < rec.samples.length; k++)
		    {
			rec.samples[k] = (short) center;
		    }
		}
		// Recorded once: the file position before this buffer is written, moved back 10560 bytes
		// (5280 samples, 330 ms) and floored at 10560. Example: 64000 gives 53440; 15000 gives
		// 10560.
		if (rec.startOffset == 0 & rec.quietRun > 20 & rec.speaking)
		{
		    try
		    {
			rec.startOffset = (int) os.getChannel().position();
			rec.startOffset -= 10560;
			if (rec.startOffset < 10560)
			{
			    rec.startOffset = 10560;
			}
			rec.panel.speechStarted = true;
		    }
		    catch (IOException e)
		    {
			e.printStackTrace();
		    }
		}
		boolean hasStart = rec.startOffset > 0;
		boolean hasEnd = rec.silentFrames > 100 & hasStart;
		// & binds tighter than |, so a stop request updates endOffset on every pass, while silence
		// sets it only once.
		if (rec.endOffset == 0 & hasEnd | rec.stopRequested)
		{
		    try
		    {
			rec.endOffset = (int) os.getChannel().position();
		    }
		    catch (IOException e)
		    {
			e.printStackTrace();
		    }
		}
		if (AudioRecord.ERROR_INVALID_OPERATION != read)
		{
		    try
		    {
			os.write(filtered);
		    }
		    catch (IOException e)
		    {
			e.printStackTrace();
		    }
		}
	    }
	    try
	    {
		os.close();
	    }
	    catch (IOException e)
	    {
		e.printStackTrace();
	    }
	}
    }

    /**
     * stopRecording joins the writer, so tmp.rec is complete and closed before trimSilence copies
     * it from startOffset into fw.rec and user.wav. The overall score and each entry of f.scores
     * go through scaleLevel and are returned with result code 220; without fet.fet the take is
     * cancelled.
     */
    private void analyzeAndFinish()
    {
	stopRecording();
	Bundle sub_bundle = new Bundle();
	sub_bundle.putInt("result_ahang", -12);
	AudioFeatureExtractor f = new AudioFeatureExtractor();
	new File(path + "fw.rec").delete(); // a take too short to trim must not score an older fw.rec
	f.trimSilence(path + "tmp.rec", path + "fw.rec", path + "user.wav", startOffset);
	new File(path + "tmp.rec").delete();
	if (new File(path + "fet.fet").exists())
	{
	    f.loadQueryFeatures(path + "fet.fet");
	    double result = f.extractFeatures(path + "fw.rec");
	    new File(path + "fw.rec").delete();
	    sub_bundle.putInt("result_sehat", scaleLevel(result, f.queryLength));

	    for (int m = 0; m < f.scores.length; m++)
	    {
		f.scores[m] = scaleLevel(f.scores[m], f.queryLength);
	    }
	    sub_bundle.putIntArray("lst_sehat", f.scores);

	    activity.getIntent().putExtras(sub_bundle);
	    activity.setResult(220, activity.getIntent());
	    f = new AudioFeatureExtractor();
	    activity.finish();
	}
	else
	{
	    Toast.makeText(activity, "Connection problem", Toast.LENGTH_SHORT).show();
	    activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
	    activity.finish();
	}
    }

    public final void startRecording()
    {

	bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
	recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE, RECORDER_CHANNELS,

	RECORDER_AUDIO_ENCODING, bufferSize);
	frameIndex = 0;
	maxAmplitude = 0;
	quietRun = 0;
	startOffset = 0;
	silentFrames = 0;
	speaking = false;
	recorder.startRecording();
	recording = true;
	recordThread = new Thread(new AudioWriteTask(this), "AudioRecorder Thread");

	samples = new short[bufferSize / 2];
	recordThread.setPriority(Thread.MAX_PRIORITY);
	recordThread.start();
	monitor();

    }

    public final void monitor()
    {
	if (recording & !activity.isFinishing()) // a cancelled or finished take is not analysed (again)
	{
	    Handler h = new Handler();
	    h.postDelayed(new AudioMonitorTask(this), 100);
	    if (tooNoisy)
	    {
		Toast.makeText(activity, "Please be in silent place", Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
		activity.finish();

	    }
	    if (endOffset > 0)
	    {
		panel.analyzing = true;
		analyzeAndFinish();
	    }
	}
    }

    /**
     * A second call does nothing because recorder is null. Clearing recording ends the write loop
     * after its current read; the recorder is released once that loop has closed tmp.rec.
     */
    public final void stopRecording()
    {
	if (null != recorder)
	{

	    recording = false;
	    try
	    {
		recordThread.join();
	    }
	    catch (InterruptedException e)
	    {
		e.printStackTrace();
	    }

	    recorder.stop();
	    recorder.release();

	    recorder = null;
	    recordThread = null;
	}

    }

}
