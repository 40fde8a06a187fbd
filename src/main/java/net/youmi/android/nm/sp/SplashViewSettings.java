/*
 * Holds splash options chosen by the caller and copies them onto an implementation object by
 * reflection once SpotManager.showSplash binds one through setTarget. The public setters only
 * store values, so a change made after setTarget reaches the bound object only if setTarget runs
 * again. Each option is pushed in its own reflective call. A failed call returns null and is
 * ignored, so one failing option does not stop the others.
 */
package net.youmi.android.nm.sp;

import android.view.ViewGroup;

import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.util.ReflectUtils;

public class SplashViewSettings {

	private boolean autoJumpToTargetWhenShowFailed;

	private ViewGroup splashViewContainer;

	private ViewGroup.LayoutParams splashViewLayoutParams;

	private Class targetClass;

	private Object targetObject;

	public SplashViewSettings() {
		this.initDefaults();
	}

	/**
	 * Looks the method up on the bound object's runtime class. With no target bound, getClass
	 * throws inside the try and the call yields null.
	 */
	private Object invokeMethod(String method, Class[] paramTypes, Object instance, Object[] params) {
		try {
			return ReflectUtils.invokeMethod(targetObject.getClass(), method, paramTypes, instance, params);
		} catch (Exception e) {
			return null;
		}
	}

	private void initDefaults() {
		// Auto-jump starts as true, while container, layout params and target class start as null.
		autoJumpToTargetWhenShowFailed = true;
	}

	private void applyAutoJumpFlag() {
		invokeMethod(EncodedStrings.setAutoJumpMethodName(), new Class[] { boolean.class }, targetObject, new Object[] { autoJumpToTargetWhenShowFailed });
	}

	private void applyTargetClass() {
		invokeMethod(EncodedStrings.setTargetClassMethodName(), new Class[] { Class.class }, targetObject, new Object[] { targetClass });
	}

	private void applySplashViewContainer() {
		invokeMethod(EncodedStrings.setContainerMethodName(), new Class[] { ViewGroup.class, ViewGroup.LayoutParams.class }, targetObject, new Object[] { splashViewContainer, splashViewLayoutParams });
	}

	protected Object getTarget() {
		return targetObject;
	}

	/**
	 * 绑定实现对象，并把当前设置同步给它
	 */
	protected void setTarget(Object target) {
		// The target must be stored first, because each apply step reads targetObject when it
		// makes its call.
		this.targetObject = target;
		applyAutoJumpFlag();
		applyTargetClass();
		applySplashViewContainer();
	}

	public ViewGroup getSplashViewContainer() {
		return splashViewContainer;
	}

	public ViewGroup.LayoutParams getSplashViewLayoutParams() {
		return splashViewLayoutParams;
	}

	public Class getTargetClass() {
		return targetClass;
	}

	public boolean isAutoJumpToTargetWhenShowFailed() {
		return autoJumpToTargetWhenShowFailed;
	}

	public void setAutoJumpToTargetWhenShowFailed(boolean autoJumpToTargetWhenShowFailed) {
		this.autoJumpToTargetWhenShowFailed = autoJumpToTargetWhenShowFailed;
	}

	public SplashViewSettings setSplashViewContainer(ViewGroup splashViewContainer) {
		// Passing null replaces any layout params set earlier, so this call also clears them.
		return setSplashViewContainerAndLayoutParams(splashViewContainer, null);
	}

	public SplashViewSettings setSplashViewContainerAndLayoutParams(ViewGroup splashViewContainer, ViewGroup.LayoutParams lp) {
		this.splashViewContainer = splashViewContainer;
		this.splashViewLayoutParams = lp;
		return this;
	}

	public SplashViewSettings setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
		return this;
	}

}
