/*
 * Draws a live wallpaper frame every 40 ms while it is visible: a diagonal gradient, a sun circle
 * and a water band whose top rises with microphone loudness. Each time the engine becomes visible
 * it reloads the saved colors and the wave switch, opens an AudioRecord only when the wave is on,
 * and starts draw. draw reposts itself through the Handler for as long as visible stays true. stop
 * is reached from hiding, from surface loss and from destruction; it clears the flag, drops the
 * pending frame and releases the recorder, so the microphone is open only while the wallpaper
 * shows.
 */
package com.melvotia.whatlivepaper;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: a gradient from left_down (bottom left) to right_up (top right), a sun and
 * water, in the colors saved in the "Date" preferences. With waht_boole on, the water stands as
 * high as the microphone is loud.
 */
public class MainWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new WaveEngine();
	}

	class WaveEngine extends Engine {

		/**
		 * The rate is 8 kHz, mono, 16-bit PCM; the minimum buffer for this format sets how many
		 * samples each frame reads.
		 */
		private static final int SAMPLE_RATE = 8000;
		/**
		 * Milliseconds between frames, which gives about 25 frames per second.
		 */
		private static final long FRAME_DELAY = 40;
		/** The loudest 16-bit PCM signal, 20 * log10(32767). */
		private static final double MAX_DECIBELS = 90.3;

		/**
		 * Built with no Looper argument, so drawRunner runs on the looper of the thread that
		 * builds the engine.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * draw checks this after each frame to decide whether to post the next one.
		 */
		private boolean visible;
		private int rightUp;
		private int leftDown;
		private int sun;
		private int what;
		private boolean waveOn;
		/**
		 * Null while no microphone is open; readDecibels returns 0 in that state.
		 */
		AudioRecord recorder;
		/**
		 * Holds half as many entries as the minimum buffer has bytes, because each 16-bit sample
		 * takes two bytes.
		 */
		private short[] samples;

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				this.visible = true;
				// Read again each time, so the colors last saved in the settings show.
				loadSettings();
				// When the wave is off, no recorder is opened and the water stays at its silent
				// height.
				if (waveOn) {
					startRecorder();
				}
				// Draws one frame at once, which also starts the frame loop.
				draw();
			} else {
				stop();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			stop();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			stop();
		}

		private void stop() {
			visible = false;
			// Drops any queued frame, so no frame draws after the wallpaper is hidden or
			// destroyed.
			handler.removeCallbacks(drawRunner);
			releaseRecorder();
		}

		private void releaseRecorder() {
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
		}

		private void loadSettings() {
			SharedPreferences sharedPreferences = getSharedPreferences("Date", MODE_PRIVATE);
			// parseColor throws IllegalArgumentException on a malformed saved string; the defaults
			// apply only when a key is missing.
			rightUp = Color.parseColor(sharedPreferences.getString("right_up", "#0396F4"));
			leftDown = Color.parseColor(sharedPreferences.getString("left_down", "#F44336"));
			sun = Color.parseColor(sharedPreferences.getString("sun", "#FFFFFF"));
			what = Color.parseColor(sharedPreferences.getString("what", "#FF5722"));
			waveOn = sharedPreferences.getBoolean("waht_boole", true);
		}

		/**
		 * When the recorder cannot start, there is none and the water stays level.
		 */
		private void startRecorder() {
			// Keeps an open recorder instead of opening a second one when the wallpaper becomes
			// visible again.
			if (recorder != null) {
				return;
			}
			int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			try {
				recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
				recorder.startRecording();
				// getMinBufferSize returns bytes; for example, 640 bytes become 320 shorts.
				samples = new short[bufferSize / 2];
			} catch (RuntimeException e) {
				// If the constructor or startRecording throws, for example without the microphone
				// permission, recorder ends up null.
				releaseRecorder();
			}
		}

		/**
		 * Loudness of the latest samples in decibels; 0 for silence or without a recorder.
		 */
		private double readDecibels() {
			if (recorder == null) {
				return 0;
			}
			// read can return fewer samples than requested, or a negative error code; in both
			// cases the loop below covers only what arrived, or nothing.
			int count = recorder.read(samples, 0, samples.length);
			double sum = 0;
			for (int i = 0; i < count; i++) {
				// The square is computed in int; even (-32768)² = 1073741824 fits before it is
				// added to the double sum.
				sum += samples[i] * samples[i];
			}
			// Root mean square of the samples read; a count of zero or below gives 0.
			double rms = count > 0 ? Math.sqrt(sum / count) : 0;
			// An rms of 1 or less would give a log of zero or below, so it is clamped to 0; for
			// example, rms 100 gives 20 * 2 = 40 dB.
			return rms > 1 ? 20 * Math.log10(rms) : 0;
		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas returns null while the surface is not ready; the frame is then skipped,
			// but the loop still reposts itself.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					drawFrame(canvas);
				} finally {
					// Posting in finally means the surface is never left locked when drawing
					// throws.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Clears any queued frame first, so calls from onVisibilityChanged and from the runner
			// leave only one pending frame.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, FRAME_DELAY);
			}
		}

		void drawFrame(Canvas canvas) {
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			// The gradient runs from the bottom left (0, height) to the top right (width, 0); it
			// is rebuilt each frame so size changes apply.
			paint.setShader(new LinearGradient(0, height, width, 0, leftDown, rightUp, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, width, height, paint);
			// The shader is cleared here, because it would otherwise override the flat sun and
			// water colors.
			paint.setShader(null);
			paint.setColor(sun);
			// The sun sits at 30% of the width and 20% of the height, with a radius of one eighth
			// of the shorter side; on a 1080x1920 canvas that radius is 135.
			canvas.drawCircle(width * 0.3f, height * 0.2f, Math.min(width, height) / 8f, paint);
			// The water fills a fifth of the screen in silence and up to seven tenths at full
			// loudness.
			double loudness = Math.min(readDecibels() / MAX_DECIBELS, 1);
			paint.setColor(what);
			// For example, 45 dB gives loudness 45 / 90.3 ≈ 0.498, so the top of the water is at
			// height * (0.8 - 0.249) ≈ height * 0.551.
			canvas.drawRect(0, (float) (height * (0.8 - 0.5 * loudness)), width, height, paint);
		}
	}
}
