/*
 * Covers the points API: awarding and spending with change and earn notifications, settings read
 * back from OffersBrowserConfig, and parsing earned orders from JSON. The singletons are cleared
 * before each test with AdLibraryTest.reset.
 */
package net.youmi.android.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.youmi.android.nm.AdLibraryTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		AdLibraryTest.reset(PointsManager.class, OffersBrowserConfig.class);
	}

	@Test
	public void pointsAreAwardedSpentAndNotified() {
		final List<Float> balances = new ArrayList<Float>();
		final List<EarnPointsOrderList> earned = new ArrayList<EarnPointsOrderList>();
		PointsChangeNotify change = new PointsChangeNotify() {
			public void onPointBalanceChange(float pointsBalance) {
				balances.add(pointsBalance);
			}
		};
		PointsEarnNotify earn = new PointsEarnNotify() {
			public void onPointEarn(EarnPointsOrderList pointsEarnList) {
				earned.add(pointsEarnList);
			}
		};
		PointsManager points = PointsManager.getInstance(app);
		points.registerNotify(change);
		points.registerPointsEarnNotify(earn);

		// Award 10 gives a balance of 10. Spending 11 is refused, and spending 4 leaves 6.
		assertTrue(points.awardPoints(10));
		assertFalse(points.spendPoints(11));
		assertTrue(points.spendPoints(4));
		assertEquals(6f, points.queryPoints(), 0f);
		// Only the two successful changes notify, so the refused spend sends no balance.
		assertEquals(Arrays.asList(10f, 6f), balances);
		assertEquals(1, earned.size());
		// Only the award raises an earn notice, holding one order worth 10 points.
		assertEquals(10f, earned.get(0).get(0).getPoints(), 0f);

		points.unRegisterNotify(change);
		points.unRegisterPointsEarnNotify(earn);
		// After both listeners are removed, a further award reaches neither list.
		points.awardPoints(1);
		assertEquals(2, balances.size());
		assertEquals(1, earned.size());

		points.setEnableEarnPointsNotification(false);
		points.setEnableEarnPointsToastTips(false);
		assertFalse(points.isEnableEarnPointsNotification());
		assertFalse(points.isEnableEarnPointsToastTips());
	}

	@Test
	public void offersBrowserSettingsReadBack() {
		OffersBrowserConfig config = OffersBrowserConfig.getInstance(app);
		config.setBrowserTitleText("积分墙");
		config.setBrowserTitleBackgroundColor(0xFF0396F4);
		config.setLogoVisibility(false);
		config.setPointsLayoutVisibility(false);
		assertEquals("积分墙", config.getBrowserTitleText());
		assertEquals(0xFF0396F4, config.getBrowserTitleBackgroundColor());
		assertFalse(config.isLogoVisibility());
		assertFalse(config.isPointsLayoutVisbility());
	}

	@Test
	public void orderListParsesAndAppends() {
		EarnPointsOrderList list = new EarnPointsOrderList();
		// The keys are used as they stand: "a" holds the currency name, and "b" holds the orders,
		// each with an id under "a" and points under "b".
		String json = "{\"a\":\"金币\",\"b\":[{\"a\":\"o1\",\"b\":5},{\"a\":\"o2\",\"b\":7.5}]}";
		assertTrue(list.initFromJsonString(json));
		assertEquals("金币", list.getCurrencyName());
		assertEquals(2, list.size());
		assertEquals("o2", list.get(1).getOrderId());
		assertEquals(7.5f, list.get(1).getPoints(), 0f);
		// An index out of range gives null instead of throwing.
		assertNull(list.get(2));
		assertNull(list.get(-1));
		// Parsing again appends rather than replaces, so two orders become four.
		assertTrue(list.initFromJsonString(json));
		assertEquals(4, list.size());

		EarnPointsOrderList bad = new EarnPointsOrderList();
		assertFalse(bad.initFromJsonString("not json"));
		// JSON without the order array fails, just like text that is not JSON.
		assertFalse(bad.initFromJsonString("{\"a\":\"金币\"}"));
		assertFalse(bad.initFromJsonString(""));
		// Failed parses add no orders.
		assertTrue(bad.isEmpty());
	}
}
