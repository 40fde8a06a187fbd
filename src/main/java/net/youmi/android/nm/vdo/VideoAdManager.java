/*
 * Exposes video ad calls through a process-wide singleton that forwards each call by reflection to
 * an implementation object, which ensureTarget creates on first need. When it creates that object,
 * it also gives it the VideoActivity class. Every public method swallows exceptions and falls back
 * to false, null or no effect. The show and native-view calls register the listener with
 * AdCallbackHub and bind the caller's VideoAdSettings before forwarding. onAppExit always clears
 * the manager's state, while onDestroy clears it only when its forwarded call succeeds.
 */
package net.youmi.android.nm.vdo;

import android.content.Context;
import android.view.View;

import net.youmi.android.base.BannerBase;
import net.youmi.android.nm.cm.callback.AdCallbackHub;
import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.util.ConfigUtils;
import net.youmi.android.util.ReflectUtils;

public final class VideoAdManager extends BannerBase {

    private static VideoAdManager instance;

    /**
     * 获取 VideoAdManager 单例对象
     */
    public static synchronized VideoAdManager getInstance(Context context) {
        // The context from the first call is the one kept until onAppExit, or a successful
        // onDestroy, clears the instance.
        if (instance == null) {
            instance = new VideoAdManager(context);
        }
        return instance;
    }

    /**
     * Loaded and created on demand by ensureTarget. Both fields are reset to null when the manager
     * is cleared.
     */
    private Class targetClass;

    private Object targetObject;

    private VideoAdManager(Context appContext) {
        super(appContext);
    }

    /**
     * 通过反射加载实现类并创建其实例，创建时把 VideoActivity 类交给实现对象
     */
    private void ensureTarget() {

        try {

            if (targetClass == null) {

                targetClass = ReflectUtils.loadClass(ConfigUtils.getImplClassPrefix(appContext) + EncodedStrings.videoClassName());

            }

            if (targetObject == null) {
                // Created through the class's static factory with the appContext field inherited
                // from BannerBase.
                targetObject = ReflectUtils.invokeStaticMethod(targetClass.getName(), EncodedStrings.factoryMethodName(), new Class[] { Context.class }, new Object[] { appContext });
                // Hands the implementation the VideoActivity class through a field set by
                // reflection. This happens only when the object is created here.
                ReflectUtils.setField(targetObject, EncodedStrings.activityClassFieldName(), VideoActivity.class);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Fetches the implementation's video settings object for binding to VideoAdSettings, or
     * returns null on any failure.
     */
    private Object invokeForResult() {
        try {
            ensureTarget();
            return ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoSettingsMethodName(), null, targetObject, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 检查视频广告的配置
     * 
     * @return 配置正常时为true，调用失败时为false
     */
    public boolean checkVideoAdConfig() {
        // Starts as false, so any failure before the assignment returns false.
        boolean result = false;
        try {
            ensureTarget();
            // The cast unboxes the result. A null result throws NullPointerException and a
            // non-Boolean result throws ClassCastException. Both are caught, leaving result false.
            result = (Boolean) ReflectUtils.invokeMethod(targetClass, EncodedStrings.checkVideoConfigMethodName(), null, targetObject, null);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取视频广告的视图，获取失败时返回 null
     */
    public View getNativeVideoAdView(Context context, VideoAdSettings videoAdSettings, VideoAdListener listener) {

        try {
            // The hub is wired and the listener stored before the implementation is asked for the
            // view.
            AdCallbackHub.getInstance().initialize(appContext);
            AdCallbackHub.getInstance().setVideoAdListener(listener);
            ensureTarget();
            // The caller's settings are copied onto the implementation's settings object. That
            // object is then passed along, so videoAdSettings must not be null.
            videoAdSettings.setTarget(invokeForResult());
            Object view = ReflectUtils.invokeMethod(targetClass, EncodedStrings.nativeVideoViewMethodName(), new Class[] { Context.class, Object.class }, targetObject, new Object[] { context, videoAdSettings.getTarget() });
            // Anything other than a View, including null, yields null.
            if (view instanceof View) {
                return (View) view;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 获取视频广告信息，调用失败时返回 null
     */
    public VideoInfoModel getVideoInfoModel(Context context) {
        VideoInfoModel result = null;
        try {
            ensureTarget();
            Object infoModel = ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoInfoModelMethodName(), new Class[] { Context.class }, targetObject, new Object[] { context });
            // The wrapper is built even when infoModel is null. In that case the VideoInfoModel
            // constructor keeps no target.
            result = new VideoInfoModel(context, infoModel);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取视频信息视图构造器，调用失败时返回 null
     */
    public VideoInfoViewBuilder getVideoInfoViewBuilder(Context context) {
        VideoInfoViewBuilder result = null;
        try {
            ensureTarget();
            Object viewBuilder = ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoInfoViewBuilderMethodName(), new Class[] { Context.class }, targetObject, new Object[] { context });
            // Wraps whatever the implementation returned, together with the caller's context.
            result = new VideoInfoViewBuilder(context, viewBuilder);

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 在应用退出时调用，通知实现对象并释放单例
     */
    public void onAppExit() {

        try {

            // When nothing has been created yet, this may create the implementation just to send
            // it the exit call.
            ensureTarget();

            ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoAppExitMethodName(), null, targetObject, null);

        } catch (Exception e) {
        }

        // Cleared whether or not the exit call succeeded, so the next getInstance starts from
        // nothing.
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
     * 通知实现对象销毁，调用成功后释放单例
     */
    public void onDestroy() {
        // The class, the object and the singleton are cleared only if the destroy call returns
        // without throwing. After a failure they are kept.
        try {
            ensureTarget();
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoDestroyMethodName(), null, targetObject, null);
            targetClass = null;
            targetObject = null;
            instance = null;
        } catch (Exception e) {
        }

    }

    public void onPause() {

        try {
            ensureTarget();
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoPauseMethodName(), null, targetObject, null);
        } catch (Exception e) {
        }

    }

    public void onResume() {
        try {
            ensureTarget();
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoResumeMethodName(), null, targetObject, null);
        } catch (Exception e) {
        }

    }

    public void onStart() {
        try {
            ensureTarget();
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoStartMethodName(), null, targetObject, null);
        } catch (Exception e) {
        }

    }

    public void onStop() {
        try {
            ensureTarget();
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.videoStopMethodName(), null, targetObject, null);
        } catch (Exception e) {
        }

    }

    /**
     * 请求视频广告
     */
    public void requestVideoAd(Context context) {

        try {
            ensureTarget();
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.requestVideoAdMethodName(), new Class[] { Context.class }, targetObject, new Object[] { context });
        } catch (Exception e) {
        }

    }

    /**
     * 设置开发者的用户id
     */
    public void setUserId(String userId) {

        try {
            ensureTarget();
            // The id is forwarded as given, including null.
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.setUserIdMethodName(), new Class[] { String.class }, targetObject, new Object[] { userId });
        } catch (Exception e) {
        }

    }

    /**
     * 展示视频广告
     */
    public void showVideoAd(Context context, VideoAdSettings videoAdSettings, VideoAdListener listener) {

        try {
            AdCallbackHub.getInstance().initialize(appContext);
            AdCallbackHub.getInstance().setVideoAdListener(listener);
            ensureTarget();
            // Same binding as in getNativeVideoAdView: the settings are copied onto the
            // implementation's object, which is then handed to the show call.
            videoAdSettings.setTarget(invokeForResult());
            ReflectUtils.invokeMethod(targetClass, EncodedStrings.showVideoAdMethodName(), new Class[] { Context.class, Object.class }, targetObject, new Object[] { context, videoAdSettings.getTarget() });
        } catch (Exception e) {
        }

    }

}
