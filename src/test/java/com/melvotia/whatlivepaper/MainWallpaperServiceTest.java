/*
 * Drives the wallpaper engine under Robolectric's native graphics. A shadow microphone source
 * plays a square wave whose height is the amplitude field, and saved preferences set four colours
 * and the wave switch. Each test then draws a frame into a 200x400 bitmap and checks pixels, the
 * water line or the recorder. visibleEngine writes the preferences before the service is set up
 * and the engine shown, so every engine starts from known settings.
 */
package com.melvotia.whatlivepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainWallpaperServiceTest {

	/** Amplitude of the square wave that the microphone hears. */
	private short amplitude;

	@Before
	public void setUp() {
		// Fills the requested span with alternating samples: amplitude 20000 gives 20000, -20000,
		// 20000 and so on. JUnit builds a new instance per test, so amplitude starts at 0 and the
		// microphone reads silence until a test raises it.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++) {
					buffer[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
				}
				// Reports every requested sample as read, so the engine never sees a short read.
				return size;
			}
		});
	}

	@After
	public void tearDown() {
		// Removes the source set up above, so no later test keeps reading this instance's
		// amplitude.
		ShadowAudioRecord.clearSource();
	}

	static MainWallpaperService.WaveEngine visibleEngine(boolean waveOn) {
		// commit() writes synchronously, so the values are stored before the service below is
		// created.
		RuntimeEnvironment.getApplication().getSharedPreferences("Date", Context.MODE_PRIVATE).edit()
				.putString("right_up", "#0000ff").putString("left_down", "#ff0000")
				.putString("sun", "#ffff00").putString("what", "#00ff00").putBoolean("waht_boole", waveOn).commit();
		MainWallpaperService.WaveEngine engine = (MainWallpaperService.WaveEngine) Robolectric.setupService(MainWallpaperService.class).onCreateEngine();
		// Showing the engine is what opens the microphone when the switch is on.
		engine.onVisibilityChanged(true);
		return engine;
	}

	static Bitmap frame(MainWallpaperService.WaveEngine engine) {
		Bitmap bitmap = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
		engine.drawFrame(new Canvas(bitmap));
		return bitmap;
	}

	private static int waterTop(Bitmap bitmap) {
		int y = 0;
		// Walks down column 190 to the first pure green pixel. If the column has none, getPixel is
		// called past the bottom row and throws.
		while (bitmap.getPixel(190, y) != Color.GREEN) {
			y++;
		}
		return y;
	}

	@Test
	public void drawsTheSavedColorsWhereTheyBelong() {
		Bitmap bitmap = frame(visibleEngine(false));
		// The top-right corner must be nearly pure blue.
		int topRight = bitmap.getPixel(199, 0);
		assertTrue(Color.blue(topRight) > 250 && Color.red(topRight) < 5);
		int leftAboveWater = bitmap.getPixel(0, 300);
		// Near the left edge above the water, red must be more than three times blue.
		assertTrue(Color.red(leftAboveWater) > 3 * Color.blue(leftAboveWater));
		assertEquals(Color.YELLOW, bitmap.getPixel(60, 80));
		assertEquals(Color.GREEN, bitmap.getPixel(100, 399));
	}

	@Test
	public void loudSoundRaisesTheWater() {
		MainWallpaperService.WaveEngine engine = visibleEngine(true);
		// Both frames come from the same engine, so the second one reads the louder samples.
		// Amplitude 0 is the baseline and 20000 must lift the water line by more than 100 rows.
		int silent = waterTop(frame(engine));
		amplitude = 20000;
		assertTrue(waterTop(frame(engine)) < silent - 100);
	}

	@Test
	public void withTheSwitchOffTheWaterStaysLevel() {
		amplitude = 20000;
		MainWallpaperService.WaveEngine engine = visibleEngine(false);
		// Even with a loud wave available, the switch off means no recorder is made. The water
		// line stays at row 320 of the 400-row frame.
		assertNull(engine.recorder);
		assertEquals(320, waterTop(frame(engine)));
	}

	@Test
	public void hidingReleasesTheMicrophone() {
		MainWallpaperService.WaveEngine engine = visibleEngine(true);
		AudioRecord recorder = engine.recorder;
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, recorder.getRecordingState());
		// Hiding must both drop the field and release the recorder, which leaves the old reference
		// uninitialised.
		engine.onVisibilityChanged(false);
		assertNull(engine.recorder);
		assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
	}
}
