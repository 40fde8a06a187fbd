/*
 * Runs the app once by hand rather than checking anything, and leaves two images behind for
 * inspection. The activity and the wallpaper engine are each drawn at the configured screen size.
 */
package com.melvotia.whatlivepaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its host: `mvn -B test -Dtest=Start`. It creates MainActivity
 * through its lifecycle and the wallpaper's engine, draws one frame of each and saves them as PNG
 * files under target/. The normal test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start and resume, so the decor view holds the
		// whole laid-out window.
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		// 360x640 pixels matches the w360dp-h640dp qualifier at mdpi, where one dp is one pixel.
		Bitmap activityFrame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(activityFrame));
		save(activityFrame, "target/start-main-activity.png");

		MainWallpaperService.WaveEngine engine = (MainWallpaperService.WaveEngine) Robolectric.setupService(MainWallpaperService.class).onCreateEngine();
		engine.onVisibilityChanged(true);
		Bitmap wallpaperFrame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
		engine.drawFrame(new Canvas(wallpaperFrame));
		// Hiding after the frame lets the engine release anything that becoming visible started.
		engine.onVisibilityChanged(false);
		save(wallpaperFrame, "target/start-wallpaper.png");
	}

	private static void save(Bitmap bitmap, String path) throws Exception {
		// The relative path resolves against the working directory. If target/ does not exist, the
		// stream cannot be opened and the test fails.
		File file = new File(path);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + file.getAbsolutePath());
	}
}
