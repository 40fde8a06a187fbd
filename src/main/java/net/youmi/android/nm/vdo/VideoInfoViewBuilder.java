/*
 * Forwards view-binding and release calls to an implementation object supplied at construction, so
 * callers get a typed, chainable builder without a compile-time link to that object's class. Each
 * public method looks up a method by a name from EncodedStrings and a fixed parameter list, then
 * invokes it on the stored instance through ReflectUtils. Exceptions are swallowed, so a call that
 * cannot be forwarded simply does nothing.
 */
package net.youmi.android.nm.vdo;

import android.content.Context;
import android.view.ViewGroup;

import net.youmi.android.base.BannerBase;
import net.youmi.android.util.ReflectUtils;
import net.youmi.android.nm.cm.strings.EncodedStrings;

/**
 * 广告信息按钮视图构造器
 * 
 * 所有调用都通过反射转发给构造时传入的实现对象。
 */
public class VideoInfoViewBuilder extends BannerBase {

	/**
	 * Runtime class of the target, used with each method name and parameter list to find the
	 * method to invoke.
	 */
	private Class targetClass;

	private Object target;

	/**
	 * A null instance leaves both fields unset; the forwarding methods then fail inside their own
	 * try blocks and change nothing.
	 */
	protected VideoInfoViewBuilder(Context context, Object targetInstance) {
		super(context);
		try {
			if (targetInstance == null) {
				throw new IllegalArgumentException();
			}
			target = targetInstance;
			targetClass = target.getClass();
		} catch (Exception e) {
		}
	}

	/**
	 * 绑定 App 描述信息的视图。(若有)
	 * 
	 * @param vid
	 *            视图 id
	 * @return 当前构造器
	 */
	public VideoInfoViewBuilder bindAppDescriptionView(int vid) {
		try {
			// The lookup declares a primitive int parameter, so the target needs a method with
			// that name taking one int.
			ReflectUtils
					.invokeMethod(targetClass,
							EncodedStrings.bindAppDescriptionViewMethod(),
							new Class[] { int.class },
							target,
							new Object[] { vid });
		} catch (Exception e) {
		}
		// Returning this in every case, even after a failed call, lets bind calls be chained.
		return this;
	}

	/**
	 * 指定 App Icon 视图。(若有)
	 * 
	 * @param vid
	 *            视图 id
	 * @return 当前构造器
	 */
	public VideoInfoViewBuilder bindAppIconView(int vid) {
		try {
			ReflectUtils
					.invokeMethod(targetClass,
							EncodedStrings.bindAppIconViewMethod(),
							new Class[] { int.class },
							target,
							new Object[] { vid });
		} catch (Exception e) {
		}
		return this;
	}

	/**
	 * 绑定 App 名称的视图。(若有)
	 * 
	 * @param vid
	 *            视图 id
	 * @return 当前构造器
	 */
	public VideoInfoViewBuilder bindAppNameView(int vid) {
		try {
			ReflectUtils
					.invokeMethod(targetClass,
							EncodedStrings.bindAppNameViewMethod(),
							new Class[] { int.class },
							target,
							new Object[] { vid });
		} catch (Exception e) {
		}
		return this;
	}

	/**
	 * 绑定 下载/promotion 功能的按钮视图。
	 * 
	 * @param vid
	 *            视图 id
	 * @return 当前构造器
	 */
	public VideoInfoViewBuilder bindDownloadButton(int vid) {
		try {
			ReflectUtils
					.invokeMethod(targetClass,
							EncodedStrings.bindDownloadButtonMethod(),
							new Class[] { int.class },
							target,
							new Object[] { vid });
		} catch (Exception e) {
		}
		return this;
	}

	/**
	 * 释放资源。
	 */
	public void release() {
		try {
			// Null parameter types and null arguments select and call a method with no parameters.
			ReflectUtils.invokeMethod(targetClass,
					EncodedStrings.releaseMethod(),
					null,
					target,
					null);
		} catch (Exception e) {
		}
	}

	/**
	 * 设置视频信息在用户界面的根布局容器。
	 * 
	 * @param rootContainer
	 *            根布局容器
	 * @return 当前构造器
	 */
	public VideoInfoViewBuilder setRootContainer(ViewGroup rootContainer) {
		try {
			// The parameter type is ViewGroup itself, not the runtime class of rootContainer.
			ReflectUtils
					.invokeMethod(targetClass,
							EncodedStrings.setRootContainerMethod(),
							new Class[] { ViewGroup.class },
							target,
							new Object[] { rootContainer });
		} catch (Exception e) {
		}
		return this;
	}
}
