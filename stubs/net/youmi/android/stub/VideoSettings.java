package net.youmi.android.stub;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: the video settings that VideoAdSettings
 * pushes over.
 */
public class VideoSettings {

	private String darkLoadingLogo;
	private String lightLoadingLogo;
	private String interruptTips;

	public String getDarkLoadingLogo() {
		return darkLoadingLogo;
	}

	public void setDarkLoadingLogo(String darkLoadingLogo) {
		this.darkLoadingLogo = darkLoadingLogo;
	}

	public String getLightLoadingLogo() {
		return lightLoadingLogo;
	}

	public void setLightLoadingLogo(String lightLoadingLogo) {
		this.lightLoadingLogo = lightLoadingLogo;
	}

	public String getInterruptTips() {
		return interruptTips;
	}

	public void setInterruptTips(String interruptTips) {
		this.interruptTips = interruptTips;
	}
}
