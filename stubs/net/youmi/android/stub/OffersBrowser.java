/*
 * Holds the offer-wall page settings in fields; the logo and points layout start visible.
 */
package net.youmi.android.stub;

import android.content.Context;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: the offer-wall page's settings, kept
 * and returned.
 */
public class OffersBrowser {

	private String browserTitleText;
	private int browserTitleBackgroundColor;
	private boolean logoVisibility = true;
	private boolean pointsLayoutVisibility = true;

	OffersBrowser(Context context) {
	}

	public String getBrowserTitleText() {
		return browserTitleText;
	}

	public void setBrowserTitleText(String text) {
		browserTitleText = text;
	}

	public int getBrowserTitleBackgroundColor() {
		return browserTitleBackgroundColor;
	}

	public void setBrowserTitleBackgroundColor(int color) {
		browserTitleBackgroundColor = color;
	}

	public boolean isLogoVisibility() {
		return logoVisibility;
	}

	public void setLogoVisibility(boolean visibility) {
		logoVisibility = visibility;
	}

	public boolean isPointsLayoutVisibility() {
		return pointsLayoutVisibility;
	}

	public void setPointsLayoutVisibility(boolean visibility) {
		pointsLayoutVisibility = visibility;
	}
}
