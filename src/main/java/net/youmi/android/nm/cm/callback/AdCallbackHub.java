/*
 * Keeps one process-wide hub that stores the spot, banner and video listeners registered by the
 * managers. It hands a Handler, built around a callback that receives this hub, to an
 * implementation object loaded by reflection. The managers call initialize before setting a
 * listener, so the wiring happens at most once. It happens only after the update manager reports a
 * completed and successful update. Until that point, every initialize call tries again.
 */
package net.youmi.android.nm.cm.callback;

import android.content.Context;
import android.os.Handler;

import net.youmi.android.base.UpdateManager;
import net.youmi.android.nm.bn.BannerViewListener;
import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.nm.sp.SpotListener;
import net.youmi.android.nm.vdo.VideoAdListener;
import net.youmi.android.util.ConfigUtils;
import net.youmi.android.util.ReflectUtils;

public class AdCallbackHub {

	private static AdCallbackHub instance;

	/**
	 * Synchronized so that two threads making the first call together still create only one
	 * instance.
	 */
	public static synchronized AdCallbackHub getInstance() {
		if (instance == null) {
			instance = new AdCallbackHub();
		}
		return instance;
	}

	BannerViewListener bannerViewListener;
	
	SpotListener spotListener;
	
	VideoAdListener videoAdListener;
	
	private boolean initialized;
	
	private Handler handler;
	
	public AdCallbackHub() {
		
		AdCallbackHandler callback = new AdCallbackHandler(this);
		
		handler = new Handler(callback);
		
	}
	
	/**
	 * 加载回调实现类并把 Handler 交给它，成功后不再重复初始化
	 */
	public void initialize(Context appContext) {
		
		if (!initialized) {
			
			// Both checks must pass. While the update is pending or has failed, initialized stays
			// false and the next call repeats the check.
			if (UpdateManager.getInstance(appContext).isCompleted() && UpdateManager.getInstance(appContext).isSucceeded()) {
				
				try {
					
					Class cls = ReflectUtils.loadClass(ConfigUtils.getImplClassPrefix(appContext) + EncodedStrings.callbackClassName());
					
					Object instance = ReflectUtils.invokeStaticMethod(cls.getName(), EncodedStrings.factoryMethodName(), null, null);

					// Gives the hub's Handler to the implementation's one-argument method "a".
					// Only when this returns without throwing is the hub marked initialized.
					ReflectUtils.invokeMethod(cls, "a", new Class[] { Handler.class }, instance, new Object[] { handler });

					initialized = true;
					
				} catch (Throwable e) {
					
					// Any failure in loading, creating or wiring leaves the flag false, so a later
					// call runs the whole sequence again.
					initialized = false;
					
				}
				
			}
			
		}
		
	}
	
	public void setBannerViewListener(BannerViewListener bannerViewListener) {
		this.bannerViewListener = bannerViewListener;
	}
	
	public void setSpotListener(SpotListener spotListener) {
		this.spotListener = spotListener;
	}
	
	public void setVideoAdListener(VideoAdListener videoAdListener) {
		this.videoAdListener = videoAdListener;
	}

}
