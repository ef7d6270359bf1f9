// Stand-in for the B4A Audio library's Beeper: a sine tone of the given length and frequency.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import anywheresoftware.b4a.BA;

public class Beeper {
	private static final int RATE = 8000;
	private short[] samples;

	public void Initialize(int durationMs, int frequency) {
		samples = new short[RATE * durationMs / 1000];
		for (int i = 0; i < samples.length; i++)
			samples[i] = (short) (Math.sin(2 * Math.PI * i * frequency / RATE) * Short.MAX_VALUE);
	}

	public void Beep() {
		final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(samples.length * 2,
						AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)),
				AudioTrack.MODE_STREAM);
		track.play();
		BA.background(new Runnable() {
			public void run() {
				track.write(samples, 0, samples.length);
				track.stop();
				track.release();
			}
		});
	}
}
