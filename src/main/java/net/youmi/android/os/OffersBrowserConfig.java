/*
 * Exposes settings for the offers browser page as a process-wide singleton that forwards every
 * getter and setter by reflection to an implementation object. On each call, initImplementation
 * loads the class from a context-derived prefix plus a StringTable suffix and builds it with its
 * Context constructor, retrying on later calls while either field is still null. Method names come
 * from StringTable, and every failure, including an unloaded class, is swallowed, so getters fall
 * back to 0, null or false and setters do nothing.
 */
package net.youmi.android.os;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.youmi.android.base.BannerBase;
import net.youmi.android.os.strings.StringTable;
import net.youmi.android.util.ConfigUtils;

/**
 * 积分墙展示页配置类
 * 
 * 本类为单例类
 */
public class OffersBrowserConfig extends BannerBase {

	/**
	 * Stays null while loading fails, which makes the getMethod calls below throw and hit their
	 * defaults.
	 */
	private Class implClass;

	private Object implInstance;

	// Lazily loads the implementation class and creates its instance via reflection.
	private void initImplementation() {
		try {
			if (implClass == null) {
				// The class name is the implementation prefix followed by a fixed suffix from
				// StringTable.
				implClass = this.getClass()
						.getClassLoader()
						.loadClass(ConfigUtils.getImplClassPrefix(context)
								+ StringTable.implClassNameSuffix());
			}
			// The constructor taking a Context is made accessible so a non-public constructor can
			// be used; it receives the context held by BannerBase.
			if (implInstance == null) {
				Constructor ctor = implClass
						.getDeclaredConstructor(new Class[] { Context.class });
				ctor.setAccessible(true);
				implInstance = ctor.newInstance(new Object[] { context });
			}
		} catch (Throwable e) {
		}
	}

	private OffersBrowserConfig(Context context) {
		super(context);
	}

	/**
	 * Volatile so that a thread outside the lock sees a fully constructed instance under
	 * double-checked locking.
	 */
	private static volatile OffersBrowserConfig instance;

	/**
	 * 获取积分墙展示页配置类的单例
	 */

	public static OffersBrowserConfig getInstance(Context context) {
		// Only the context from the first call is kept; contexts passed later are ignored once the
		// instance exists.
		if (instance == null) {
			synchronized (OffersBrowserConfig.class) {

				if (instance == null) {
					instance = new OffersBrowserConfig(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获取积分墙展示页标题栏的背景颜色
	 */
	public int getBrowserTitleBackgroundColor() {
		try {
			initImplementation();
			// getMethod finds only public methods, here one with no parameters.
			Method method = implClass.getMethod(StringTable.getBrowserTitleBackgroundColorMethod());
			Object result = method.invoke(implInstance);
			if (result != null) {
				// The value is read through its string form: an Integer -16777216 becomes
				// "-16777216" and parses back, while a non-numeric result throws
				// NumberFormatException and yields 0.
				return Integer.parseInt(result.toString());
			}
		} catch (Throwable e) {
		}
		return 0;
	}

	/**
	 * 获取积分墙展示页标题栏的显示文字
	 */
	public String getBrowserTitleText() {
		try {
			initImplementation();
			Method method = implClass.getMethod(StringTable.getBrowserTitleTextMethod());
			Object result = method.invoke(implInstance);
			if (result != null) {
				return result.toString();
			}
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * 是否需要显示积分墙展示页标题栏的 LOGO
	 */
	public boolean isLogoVisibility() {
		try {
			initImplementation();
			Method method = implClass.getMethod(StringTable.isLogoVisibilityMethod());
			Object result = method.invoke(implInstance);
			if (result != null) {
				// parseBoolean is true only for "true" in any letter case; any other text gives
				// false.
				return Boolean.parseBoolean(result.toString());
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * 是否需要显示积分墙展示页的积分余额
	 */
	public boolean isPointsLayoutVisbility() {
		try {
			initImplementation();
			Method method = implClass.getMethod(StringTable.isPointsLayoutVisibilityMethod());
			Object result = method.invoke(implInstance);
			if (result != null) {
				return Boolean.parseBoolean(result.toString());
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * 设置积分墙展示页标题栏的背景颜色
	 * 
	 * @param titleBackgroundColor
	 *            颜色值
	 */
	public void setBrowserTitleBackgroundColor(int titleBackgroundColor) {
		try {
			initImplementation();
			// The signature uses primitive int, and invoke unboxes the boxed argument to match it.
			Method method = implClass.getMethod(StringTable.setBrowserTitleBackgroundColorMethod(),
					new Class[] { int.class });
			method.invoke(implInstance, new Object[] { titleBackgroundColor });
		} catch (Throwable e) {
		}
	}

	/**
	 * 设置积分墙展示页标题栏的显示文字
	 * 
	 * @param text
	 *            应该显示的文字
	 */
	public void setBrowserTitleText(String text) {
		try {
			initImplementation();
			Method method = implClass.getMethod(StringTable.setBrowserTitleTextMethod(),
					new Class[] { String.class });
			method.invoke(implInstance, new Object[] { text });
		} catch (Throwable t) {
		}
	}

	/**
	 * 设置积分墙展示页是否要显示 "积分墙" 的 LOGO
	 * 
	 * @param visibility
	 *            是否显示
	 */
	public void setLogoVisibility(boolean visibility) {
		try {
			initImplementation();
			Method method = implClass.getMethod(StringTable.setLogoVisibilityMethod(),
					new Class[] { boolean.class });
			method.invoke(implInstance, new Object[] { visibility });
		} catch (Throwable e) {
		}
	}

	/**
	 * 设置积分墙展示页的积分余额是否要显示
	 * 
	 * @param visibility
	 *            是否显示
	 */
	public void setPointsLayoutVisibility(boolean visibility) {
		try {
			initImplementation();
			Method method = implClass.getMethod(StringTable.setPointsLayoutVisibilityMethod(),
					new Class[] { boolean.class });
			method.invoke(implInstance, new Object[] { visibility });
		} catch (Throwable e) {
		}
	}

}
