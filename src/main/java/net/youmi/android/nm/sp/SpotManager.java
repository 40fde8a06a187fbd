/*
 * Exposes spot and splash ad calls through a process-wide singleton that forwards each call by
 * reflection to an implementation object, which ensureTarget creates on first need. Every public
 * method swallows exceptions, so a missing or failing implementation produces false, null or no
 * effect instead of an error. The show and native-view calls first initialize AdCallbackHub and
 * register the listener there, then forward. onAppExit clears the class, the object and the
 * singleton, so the next getInstance builds everything again.
 */
package net.youmi.android.nm.sp;

import android.content.Context;
import android.view.View;

import net.youmi.android.base.BannerBase;
import net.youmi.android.nm.cm.callback.AdCallbackHub;
import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.util.ConfigUtils;
import net.youmi.android.util.ReflectUtils;

public final class SpotManager extends BannerBase {

	/**
	 * 无动画效果
	 */
	public static final int ANIMATION_TYPE_NONE = 1;

	/**
	 * 高级动画效果
	 */
	public static final int ANIMATION_TYPE_ADVANCED = 3;

	/**
	 * 简单动画效果
	 */
	public static final int ANIMATION_TYPE_SIMPLE = 2;

	/**
	 * 横向图片广告
	 */
	public static final int IMAGE_TYPE_HORIZONTAL = 1;

	/**
	 * Vertical counterpart of IMAGE_TYPE_HORIZONTAL. Like the other constants, it is passed
	 * unchanged to the implementation.
	 */
	public static final int IMAGE_TYPE_VERTICAL = 2;

	/**
	 * Cleared by onAppExit so that a later getInstance creates a fresh manager.
	 */
	private static SpotManager instance;

	/**
	 * Loaded on demand by ensureTarget, and it stays null if loading fails.
	 */
	private Class targetClass;

	private Object targetObject;

	private SpotManager(Context appContext) {
		super(appContext);
	}

	/**
	 * 通过反射加载实现类并创建其实例，已加载时不重复处理
	 */
	private void ensureTarget() {

		try {

			// The class and the object are checked separately, so a class loaded earlier is reused
			// when only the object creation failed.
			if (targetClass == null) {

				targetClass = ReflectUtils.loadClass(ConfigUtils.getImplClassPrefix(appContext) + EncodedStrings.spotClassName());

			}

			if (targetObject == null) {
				// Created through the class's static factory with the appContext field inherited
				// from BannerBase, not with the caller's context.
				targetObject = ReflectUtils.invokeStaticMethod(targetClass.getName(), EncodedStrings.factoryMethodName(), new Class[] { Context.class }, new Object[] { appContext });
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Fetches the implementation's splash settings object for showSplash to bind. On any failure
	 * it returns null, and that null is then bound as the settings target.
	 */
	private Object invokeForResult() {
		try {
			ensureTarget();
			return ReflectUtils.invokeMethod(targetClass, EncodedStrings.splashSettingsMethodName(), null, targetObject, null);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 获取 SpotManager 单例对象
	 */
	public static synchronized SpotManager getInstance(Context context) {
		// The context from the first call is the one kept. Later calls ignore their argument until
		// onAppExit clears the instance.
		if (instance == null) {
			instance = new SpotManager(context);
		}
		return instance;
	}

	/**
	 * 检查插播广告配置
	 * 
	 * @return 配置正常时为true，调用失败时为false
	 */
	public boolean checkSpotAdConfig() {
		try {
			ensureTarget();
			Object result = ReflectUtils.invokeMethod(targetClass, EncodedStrings.checkSpotConfigMethodName(), null, targetObject, null);
			// A null or non-Boolean result falls through to false, and so does any exception.
			if (result instanceof Boolean) {
				return (Boolean) result;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public View getNativeSpot(Context context, SpotListener listener) {
		try {
			// The hub is wired and the listener stored before the implementation is asked for the
			// view.
			AdCallbackHub.getInstance().initialize(appContext);
			AdCallbackHub.getInstance().setSpotListener(listener);
			ensureTarget();
			Object view = ReflectUtils.invokeMethod(targetClass, EncodedStrings.nativeSpotMethodName(), new Class[] { Context.class }, targetObject, new Object[] { context });
			// Anything other than a View, including null, makes this method return null.
			if (view instanceof View) {
				return (View) view;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 隐藏可滑动插播广告
	 */
	public void hideSlideableSpot() {
		try {
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.hideSlideableSpotMethodName(), null, targetObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏插播广告
	 */
	public void hideSpot() {
		try {
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.hideSpotMethodName(), null, targetObject, null);
		} catch (Exception e) {
		}
	}

	public boolean isSlideableSpotShowing() {
		try {
			ensureTarget();
			// Same pattern as isSpotShowing: only a Boolean result is returned, and everything
			// else gives false.
			Object result = ReflectUtils.invokeMethod(targetClass, EncodedStrings.isSlideableSpotShowingMethodName(), null, targetObject, null);
			if (result instanceof Boolean) {
				return (Boolean) result;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public boolean isSpotShowing() {
		try {
			ensureTarget();
			Object result = ReflectUtils.invokeMethod(targetClass, EncodedStrings.isSpotShowingMethodName(), null, targetObject, null);
			if (result instanceof Boolean) {
				return (Boolean) result;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 在应用退出时调用，通知实现对象并释放单例
	 */
	public void onAppExit() {

		try {

			// When nothing has been created yet, this may create the implementation just to send
			// it the exit call.
			ensureTarget();

			ReflectUtils.invokeMethod(targetClass, EncodedStrings.spotAppExitMethodName(), null, targetObject, null);

		} catch (Exception e) {
		}

		// Cleared even when the exit call failed, so the next getInstance and ensureTarget start
		// from nothing.
		if (targetClass != null) {
			targetClass = null;
		}

		if (targetObject != null) {
			targetObject = null;
		}

		if (instance != null) {
			instance = null;
		}

	}

	/**
	 * Unlike onAppExit, this keeps the class, the object and the singleton, so the manager stays
	 * usable.
	 */
	public void onDestroy() {
		try {
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.spotDestroyMethodName(), null, targetObject, null);
		} catch (Exception e) {
		}

	}

	public void onPause() {

		try {
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.spotPauseMethodName(), null, targetObject, null);
		} catch (Exception e) {
		}

	}

	public void onStop() {

		try {
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.spotStopMethodName(), null, targetObject, null);
		} catch (Exception e) {
		}

	}

	/**
	 * 设置插播广告动画
	 * 
	 * @param animationType
	 *            可传入的参数为：<code>ANIMATION_TYPE_NONE</code> 或
	 *            <code>ANIMATION_TYPE_SIMPLE</code> 或
	 *            <code>ANIMATION_TYPE_ADVANCED</code>
	 */
	public void setAnimationType(int animationType) {

		try {
			ensureTarget();
			// The int is not range-checked. A value outside 1 to 3 reaches the implementation
			// unchanged.
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.setAnimationTypeMethodName(), new Class[] { int.class }, targetObject, new Object[] { animationType });
		} catch (Exception e) {
		}

	}

	/**
	 * 设置要显示的图片的类型 ，详见 <code>IMAGE_TYPE_VERTICAL</code> 和
	 * <code>IMAGE_TYPE_HORIZONTAL</code>
	 */
	public void setImageType(int imageType) {

		try {
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.setImageTypeMethodName(), new Class[] { int.class }, targetObject, new Object[] { imageType });
		} catch (Exception e) {
		}

	}

	public void showSlideableSpot(Context context, SpotListener listener) {
		try {
			AdCallbackHub.getInstance().initialize(appContext);
			AdCallbackHub.getInstance().setSpotListener(listener);
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.showSlideableSpotMethodName(), new Class[] { Context.class }, targetObject, new Object[] { context });
		} catch (Exception e) {
		}
	}

	/**
	 * If splashViewSettings is null, setTarget throws inside the try and nothing is shown, but the
	 * listener has already been registered by then.
	 */
	public void showSplash(Context context, SplashViewSettings splashViewSettings, SpotListener listener) {
		try {
			AdCallbackHub.getInstance().initialize(appContext);
			AdCallbackHub.getInstance().setSpotListener(listener);
			ensureTarget();
			// Binds the caller's settings to the implementation's own settings object and copies
			// the options onto it. That same object is then passed to the show call.
			splashViewSettings.setTarget(invokeForResult());
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.showSplashMethodName(), new Class[] { Context.class, Object.class }, targetObject, new Object[] { context, splashViewSettings.getTarget() });
		} catch (Exception e) {
		}
	}

	/**
	 * 显示插播广告
	 */
	public void showSpot(Context context, SpotListener listener) {
		try {
			AdCallbackHub.getInstance().initialize(appContext);
			AdCallbackHub.getInstance().setSpotListener(listener);
			ensureTarget();
			ReflectUtils.invokeMethod(targetClass, EncodedStrings.showSpotMethodName(), new Class[] { Context.class }, targetObject, new Object[] { context });
		} catch (Exception e) {
		}

	}

}
