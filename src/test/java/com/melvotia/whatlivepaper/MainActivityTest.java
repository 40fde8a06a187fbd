/*
 * Robolectric tests that drive MainActivity through its views and callbacks: the toolbar and
 * settings cards, the four color pickers writing hex strings into the "Date" preferences, the wave
 * switch, the microphone permission step before the live wallpaper chooser, and the donate, rate,
 * about and double-back actions. The helpers find views by their visible text, so changing a label
 * in the layout breaks these tests.
 */
package com.melvotia.whatlivepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		// isExit is static, so without this reset a back press in an earlier test could carry over
		// into the next one.
		MainActivity.isExit = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Depth-first in child order, so the list follows layout order; TextViews with empty text are
	 * skipped.
	 */
	static void collectTexts(View view, List<String> texts) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/**
	 * Returns the first depth-first match, or null when no view has that text.
	 */
	private View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void clickItem(String text) {
		((View) findText(activity.findViewById(R.id.layFrame), text).getParent()).performClick();
		// Runs posted main-looper work, so dialogs and fragment transactions finish before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Switch waveSwitch(MainActivity activity) {
		ViewGroup row = (ViewGroup) findText(activity.findViewById(R.id.layFrame), "水波纹效果").getParent().getParent();
		// Takes the texts group as the row's first child and the switch as its second.
		return (Switch) row.getChildAt(1);
	}

	@Test
	public void opensWithToolbarAndBothCards() {
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		assertEquals("What壁纸", toolbar.getTitle().toString());
		assertEquals(Color.WHITE, ((TextView) findText(toolbar, "What壁纸")).getCurrentTextColor());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layFrame) instanceof MainFragment);
		List<String> texts = new ArrayList<String>();
		collectTexts(activity.findViewById(R.id.layFrame), texts);
		// An exact, ordered list, so adding, removing or reordering any label fails this assert.
		assertEquals(Arrays.asList("设置", "水波纹效果", "根据声音分贝决定流水高度",
				"右上角渐变色", "选择渐变颜色", "渐变色左下角", "选择渐变颜色", "太阳渐变色", "选择渐变颜色", "流水渐变色", "选择渐变颜色",
				"应用", "请开发者喝一杯咖啡", "给应用评分", "关于"), texts);
		assertTrue(waveSwitch(activity).isChecked());

		// After recreate there must be exactly one fragment and one child view, so the fragment is
		// not added twice.
		MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
		assertEquals(1, ((ViewGroup) recreated.findViewById(R.id.layFrame)).getChildCount());
	}

	@Test
	public void eachColorItemSeedsThePickerAndSavesItsKey() {
		// Saves "sun" before building a new activity, so the picker must start from the saved
		// value rather than the default.
		activity.getSharedPreferences("Date", 0).edit().putString("sun", "#123456").commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] items = { "右上角渐变色", "渐变色左下角", "太阳渐变色", "流水渐变色" };
		String[] keys = { "right_up", "left_down", "sun", "what" };
		int[] seeds = { Color.parseColor("#0396F4"), Color.parseColor("#F44336"), Color.parseColor("#123456"), Color.parseColor("#FF5722") };
		for (int i = 0; i < 4; i++) {
			clickItem(items[i]);
			ColorPickerDialog picker = (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("color-picker-dialog");
			assertEquals(seeds[i], picker.getArguments().getInt("color"));
			// The colors 0xFF00FF00 to 0xFF00FF03 must be saved as the lowercase strings
			// "#ff00ff00" to "#ff00ff03".
			picker.onColorChanged(0xFF00FF00 + i);
			((AlertDialog) picker.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("#ff00ff0" + i, activity.getSharedPreferences("Date", 0).getString(keys[i], null));
		}
	}

	@Test
	public void waveSwitchShowsAndSavesItsState() {
		Switch button = waveSwitch(activity);
		button.performClick();
		// The read defaults to true, so false proves a value was written.
		assertEquals(false, activity.getSharedPreferences("Date", 0).getBoolean("waht_boole", true));
		ViewGroup texts = (ViewGroup) ((ViewGroup) button.getParent()).getChildAt(0);
		// The second text in the row must show the off text.
		assertEquals("已关闭", ((TextView) texts.getChildAt(1)).getText().toString());
		// A new activity must read the saved state back.
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(waveSwitch(next).isChecked());
	}

	@Test
	public void setWallpaperAsksForTheMicrophoneFirst() {
		Application app = RuntimeEnvironment.getApplication();
		// Denying the permission makes the menu ask for it instead of opening the chooser.
		shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.id_view));
		// Robolectric records the request both as a request with code 42 and as a started activity
		// with ACTION_REQUEST_PERMISSIONS, which the next line consumes.
		assertEquals(42, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.onRequestPermissionsResult(42, new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { PackageManager.PERMISSION_DENIED });
		// A denied result and empty result arrays must both start nothing, and the empty arrays
		// must not cause an index error.
		activity.onRequestPermissionsResult(42, new String[0], new int[0]);
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.onRequestPermissionsResult(42, new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { PackageManager.PERMISSION_GRANTED });
		// A granted result must open the chooser.
		assertStartsChooser(shadowOf(activity).getNextStartedActivity());

		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// With the permission already granted, the menu must open the chooser with no request.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.id_view));
		assertStartsChooser(shadowOf(activity).getNextStartedActivity());
	}

	private void assertStartsChooser(Intent intent) {
		// The chooser intent must carry an extra that names MainWallpaperService as the component.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName(activity, MainWallpaperService.class), component);
	}

	@Test
	public void donateCopiesTheAccount() {
		clickItem("请开发者喝一杯咖啡");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Checks the first clipboard item and the latest toast.
		assertEquals("10000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复支付宝账号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheMarketOnlyWhenOneAnswers() {
		clickItem("给应用评分");
		// With no activity to answer the market intent, the app must toast and start nothing.
		assertEquals("没有安装市场应用", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		// Registers a test activity for ACTION_VIEW with the market scheme, so the intent
		// resolves.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(market);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(market, filter);
		clickItem("给应用评分");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The details URI must be built from the app's package name.
		assertEquals("market://details?id=com.melvotia.whatlivepaper", intent.getDataString());
	}

	@Test
	public void aboutShowsTheDialogAndOkClosesIt() throws Exception {
		clickItem("关于");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		List<String> texts = new ArrayList<String>();
		// Searches the dialog's whole view tree, so both the title and the message are found.
		collectTexts(dialog.getWindow().getDecorView(), texts);
		assertTrue(texts.contains("关于"));
		assertTrue(texts.contains("开发者:Developer\n联系:developer@mail.example"));
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button must dismiss the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backTwiceExits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back press must only show a toast.
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// A second press right after must finish the activity.
		assertTrue(activity.isFinishing());
	}
}
