package net.youmi.android.os;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.youmi.android.base.BannerBase;
import net.youmi.android.os.strings.StringTable;
import net.youmi.android.util.ConfigUtils;

/**
 * Android SDK 积分管理类<br>
 * 设置各种积分墙功能
 * 开发者通过此类可以获取用户的积分信息，消费积分，及设置积分墙的一些状态
 * 如:<br>
 * {@link PointsManager#queryPoints()} 查询用户目前的积分<br>
 * {@link PointsManager#spendPoints(float)} 消费积分<br>
 * {@link PointsManager#isEnableEarnPointsNotification()} 获取<u>积分状态栏通知状态</u><br>
 * {@link PointsManager#isEnableEarnPointsToastTips()} 获取<u>积分赚取提示状态</u>
 * 
 */
public class PointsManager extends BannerBase {

	private Class implClass;
	private Object implInstance;

	private PointsManager(Context context) {
		super(context);
	}

	private volatile static PointsManager instance;

	/**
	 * Resolves the class named by the implementation prefix plus a suffix, then builds it with its
	 * Context constructor. Failures are swallowed and the fields stay null, so the next call
	 * retries and reflective callers fall back to their defaults.
	 */
	private void loadImpl() {
		try {

			if (implClass == null) {
				implClass = getClass().getClassLoader().loadClass(
						ConfigUtils.getImplClassPrefix(context)
								+ StringTable.implClassSuffix());
			}

			if (implInstance == null) {
				Constructor<?> c = implClass
						.getDeclaredConstructor(new Class[] { Context.class });

				// The Context constructor may be non-public, so access is forced before calling
				// it.
				c.setAccessible(true);

				implInstance = c.newInstance(new Object[] { context });
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * 以单例模式获取 积分管理类 的对象
	 * 
	 * @param context
	 *            Context 上下文对象
	 * @return PointsManager 积分管理类对象
	 */
	public static PointsManager getInstance(Context context) {
		// Double-checked locking relies on instance being volatile. Only the first caller's
		// context is kept; contexts passed later are ignored.
		if (instance == null) {
			synchronized (PointsManager.class) {
				if (instance == null) {
					instance = new PointsManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获取用户目前的积分信息
	 * 
	 * @return float 用户目前的积分信息
	 */
	public float queryPoints() {
		// The result is read through toString(). A null, non-numeric or failed result returns 0,
		// so 0 also means the lookup did not succeed.
		try {
			loadImpl();
			Object o = implClass.getMethod(StringTable.queryPointsMethod()).invoke(
					implInstance);
			if (o != null) {
				return Float.parseFloat(o.toString());
			}
		} catch (Throwable e) {
		}

		return 0;
	}

	/**
	 * 消费积分
	 * 
	 * @param pointsSpend
	 *            消费的积分
	 * @return boolean 消费是否成功 true成功 false 失败
	 */
	public boolean spendPoints(float pointsSpend) {
		// Returns false both when the spend is refused and on any failure. parseBoolean gives true
		// only for "true", ignoring case.
		try {
			loadImpl();
			Object o = implClass
					.getMethod(StringTable.spendPointsMethod(), new Class[] { float.class })
					.invoke(implInstance, new Object[] { pointsSpend });
			if (o != null) {
				return Boolean.parseBoolean(o.toString());
			}

		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * 注册积分变化通知
	 * 
	 * @param pointsChangeNotify
	 *            实现积分变化通知接口的对象
	 */
	public void registerNotify(PointsChangeNotify pointsChangeNotify) {
		try {
			// The plugin is loaded before registering. If loading throws, the listener is never
			// registered.
			PluginLoader.loadPlugin(context);
			PointsChangeNotifier.getInstance().register(pointsChangeNotify);
		} catch (Throwable e) {
		}
	}

	/**
	 * 注册积分赚取通知
	 * 
	 * @param pointsEarnNotify
	 *            实现积分赚取通知接口的对象
	 */
	public void registerPointsEarnNotify(PointsEarnNotify pointsEarnNotify) {
		try {
			PluginLoader.loadPlugin(context);
			PointsEarnNotifier.getInstance().register(pointsEarnNotify);
		} catch (Throwable e) {
		}
	}

	/**
	 * 设置积分消息通知是否显示
	 * 
	 * @param enable
	 *            消息是否显示 true显示 false 不显示
	 */
	public void setEnableEarnPointsNotification(boolean enable) {
		try {
			loadImpl();
			Method method = implClass.getMethod(StringTable.setNotificationMethod(),
					new Class[] { boolean.class });
			method.invoke(implInstance, new Object[] { enable });
		} catch (Throwable e) {
		}
	}

	/**
	 * 设置积分赚取提示是否显示
	 * 
	 * @param enable
	 *            是否显示 true显示 false 不显示
	 */
	public void setEnableEarnPointsToastTips(boolean enable) {
		try {
			loadImpl();
			Method method = implClass.getMethod(StringTable.setToastTipsMethod(),
					new Class[] { boolean.class });
			method.invoke(implInstance, new Object[] { enable });
		} catch (Throwable e) {
		}
	}

	/**
	 * 用户积分增加是否有通知
	 * 
	 * @return boolean true有通知 反之无通知
	 */
	public boolean isEnableEarnPointsNotification(){
		try {
			loadImpl();
			Object o = implClass.getMethod(StringTable.isNotificationMethod()).invoke(implInstance);
			if (o != null) {
				return Boolean.parseBoolean(o.toString());
			}

		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * 用户积分增加是否有提示
	 * 
	 * @return boolean true显示 false不显示
	 */
	public boolean isEnableEarnPointsToastTips() {
		try {
			loadImpl();
			Object o = implClass.getMethod(StringTable.isToastTipsMethod()).invoke(implInstance);
			if (o != null) {
				return Boolean.parseBoolean(o.toString());
			}

		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * 解除注册 {@link PointsChangeNotify}的实现类
	 * 
	 * @param pointsChangeNotify
	 *            实现积分变化通知接口的类
	 */
	public void unRegisterNotify(PointsChangeNotify pointsChangeNotify) {
		// Unlike registration, this does not load the plugin first.
		try {
			PointsChangeNotifier.getInstance().unregister(pointsChangeNotify);
		} catch (Throwable e) {
		}
	}

	/**
	 * @param pointsEarnNotify
	 *            实现积分通知类
	 */
	public void unRegisterPointsEarnNotify(PointsEarnNotify pointsEarnNotify) {
		try {
			PointsEarnNotifier.getInstance().unregister(pointsEarnNotify);
		} catch (Throwable e) {
		}
	}

	
	
	/**
	 * 给用户赠送积分
	 * 
	 * @param pointsAward
	 *            赠送的积分数量
	 * @return boolean 赠送结果，true成功，false失败
	 */
	public boolean awardPoints(float pointsAward) {
		// As with spendPoints, false covers both a refused award and any reflective failure.
		try {
			loadImpl();
			Object o = implClass
					.getMethod(StringTable.awardPointsMethod(), new Class[] { float.class })
					.invoke(implInstance, new Object[] { pointsAward });
			if (o != null) {
				return Boolean.parseBoolean(o.toString());
			}

		} catch (Throwable e) {
		}
		return false;
	}
}
