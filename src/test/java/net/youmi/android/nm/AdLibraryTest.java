/*
 * Exercises the ad library facade. UpdateManager.initialize prepares the implementation that
 * SpotManager, VideoAdManager and PointsManager forward to. When the manifest meta-data entry
 * net.youmi.android.impl is overridden, every call falls back to a default. Listener callbacks
 * come through the main looper, so each test idles it before comparing events. Because the
 * managers are singletons, setUp clears their static instances before every test.
 */
package net.youmi.android.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.youmi.android.base.UpdateManager;
import net.youmi.android.nm.sp.SplashViewSettings;
import net.youmi.android.nm.sp.SpotListener;
import net.youmi.android.nm.sp.SpotManager;
import net.youmi.android.nm.vdo.VideoActivity;
import net.youmi.android.nm.vdo.VideoAdListener;
import net.youmi.android.nm.vdo.VideoAdManager;
import net.youmi.android.nm.vdo.VideoAdSettings;
import net.youmi.android.nm.vdo.VideoInfoModel;
import net.youmi.android.os.PointsManager;
import net.youmi.android.stub.Spot;
import net.youmi.android.stub.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

	/** The singletons outlive a test in Robolectric's sandbox: each test starts them afresh. */
	public static void reset(Class... classes) throws Exception {
		for (Class cls : classes) {
			Field field = cls.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Both listeners append here in call order, with failures recorded as "failed" plus the code.
	 */
	private final List<String> events = new ArrayList<String>();

	private final SpotListener spotListener = new SpotListener() {
		public void onShowSuccess() {
			events.add("shown");
		}

		public void onShowFailed(int errorCode) {
			events.add("failed " + errorCode);
		}

		public void onSpotClosed() {
			events.add("closed");
		}
	};

	private final VideoAdListener videoListener = new VideoAdListener() {
		public void onPlayStarted() {
			events.add("started");
		}

		public void onPlayFailed(int errorCode) {
			events.add("failed " + errorCode);
		}

		public void onPlayCompleted() {
			events.add("completed");
		}
	};

	@Before
	public void setUp() throws Exception {
		reset(UpdateManager.class, SpotManager.class, VideoAdManager.class, PointsManager.class, Spot.class, Video.class);
	}

	private static void idle() {
		// Runs the tasks queued on the main looper. Posted callbacks reach events only after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initialisedSpotAdShowsAndHidesWithItsEvents() {
		UpdateManager.getInstance(app).initialize();
		// initialize() has finished by the time it returns here, since completion and success are
		// already set.
		assertTrue(UpdateManager.getInstance(app).isCompleted());
		assertTrue(UpdateManager.getInstance(app).isSucceeded());

		SpotManager spots = SpotManager.getInstance(app);
		spots.showSpot(app, spotListener);
		assertTrue(spots.isSpotShowing());
		spots.hideSpot();
		assertFalse(spots.isSpotShowing());
		idle();
		// Both callbacks arrive only after idling, shown first and then closed.
		assertEquals(Arrays.asList("shown", "closed"), events);
	}

	@Test
	public void withoutTheImplementationEveryCallGivesItsDefault() {
		// Changes the package's meta-data before initialize, which then completes without
		// succeeding.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("net.youmi.android.impl", "missing.");
		UpdateManager.getInstance(app).initialize();
		assertTrue(UpdateManager.getInstance(app).isCompleted());
		assertFalse(UpdateManager.getInstance(app).isSucceeded());

		SpotManager spots = SpotManager.getInstance(app);
		spots.showSpot(app, spotListener);
		assertFalse(spots.isSpotShowing());
		assertFalse(spots.checkSpotAdConfig());
		assertNull(spots.getNativeSpot(app, spotListener));
		VideoAdManager videos = VideoAdManager.getInstance(app);
		videos.showVideoAd(app, new VideoAdSettings(), videoListener);
		assertFalse(videos.checkVideoAdConfig());
		assertNull(videos.getVideoInfoModel(app));
		assertEquals(0f, PointsManager.getInstance(app).queryPoints(), 0f);
		idle();
		// With no implementation, nothing calls back and no activity is started.
		assertTrue(events.isEmpty());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void splashNativeSpotAndAppExit() {
		UpdateManager.getInstance(app).initialize();
		SpotManager spots = SpotManager.getInstance(app);
		FrameLayout container = new FrameLayout(app);
		spots.showSplash(app, new SplashViewSettings().setSplashViewContainer(container), spotListener);
		assertEquals(1, container.getChildCount());
		// After a successful initialize, the native spot comes back as a TextView.
		assertTrue(spots.getNativeSpot(app, spotListener) instanceof TextView);
		spots.setAnimationType(SpotManager.ANIMATION_TYPE_ADVANCED);
		assertTrue(spots.checkSpotAdConfig());
		spots.onAppExit();
		// onAppExit discards the singleton, so getInstance builds a new one.
		assertNotSame(spots, SpotManager.getInstance(app));
		idle();
		// Showing the splash reports "shown", and exiting the app adds no "closed".
		assertEquals(Arrays.asList("shown"), events);
	}

	@Test
	public void videoAdPlaysInVideoActivity() {
		UpdateManager.getInstance(app).initialize();
		VideoAdManager videos = VideoAdManager.getInstance(app);
		VideoAdSettings settings = new VideoAdSettings();
		settings.setInterruptTips("确定要退出吗?");
		videos.showVideoAd(app, settings, videoListener);
		assertTrue(videos.checkVideoAdConfig());
		// The settings passed to showVideoAd reach the Video singleton unchanged.
		assertEquals("确定要退出吗?", Video.getInstance(app).getVideoAdSettings().getInterruptTips());

		// showVideoAd only queues an intent for VideoActivity. The test builds the activity from
		// that intent itself, because Robolectric does not launch it.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		// The activity shows its text as the first child of the content frame.
		TextView content = (TextView) ((FrameLayout) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("视频广告", content.getText().toString());
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// The listener's "completed" is checked only after the rest of the lifecycle has run and
		// the looper is idle.
		controller.pause().stop().destroy();
		idle();
		assertEquals(Arrays.asList("started", "completed"), events);
	}

	@Test
	public void videoInfoAndUserIdReachTheImplementation() {
		// No initialize() call precedes this, yet the model comes back with the app's name and
		// package.
		VideoAdManager videos = VideoAdManager.getInstance(app);
		VideoInfoModel info = videos.getVideoInfoModel(app);
		assertEquals("What壁纸", info.getAppName());
		assertEquals("com.melvotia.whatlivepaper", info.getAppPackageName());

		FrameLayout root = new FrameLayout(app);
		TextView name = new TextView(app);
		name.setId(7);
		root.addView(name);
		// bindAppNameView looks up view 7 inside the root container and sets its text to the app
		// name.
		videos.getVideoInfoViewBuilder(app).setRootContainer(root).bindAppNameView(7);
		assertEquals("What壁纸", name.getText().toString());

		videos.setUserId("user-1");
		assertEquals("user-1", Video.getInstance(app).getUserId());
	}
}
