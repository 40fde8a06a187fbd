package net.youmi.android.stub;

import android.view.ViewGroup;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: the splash settings that SplashViewSettings
 * pushes over.
 */
public class SplashSettings {

	boolean autoJump;
	Class targetClass;
	ViewGroup container;
	ViewGroup.LayoutParams layoutParams;

	public void setAutoJumpToTargetWhenShowFailed(boolean autoJump) {
		this.autoJump = autoJump;
	}

	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}

	public void setSplashViewContainerAndLayoutParams(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
		this.container = container;
		this.layoutParams = layoutParams;
	}
}
