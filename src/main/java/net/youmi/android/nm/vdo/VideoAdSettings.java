/*
 * Stores optional loading-logo and interruption-tip strings until VideoAdManager binds an
 * implementation settings object through setTarget. At that point each non-null value is copied
 * onto the object by reflection. A value set after binding stays local until setTarget runs again.
 * A failed reflective call is swallowed, so one failing setter does not block the rest.
 */
package net.youmi.android.nm.vdo;

import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.util.ReflectUtils;

public class VideoAdSettings {

    private String darkLoadingLogo;

    private String lightLoadingLogo;

    private String interruptTips;

    private Object targetObject;

    /**
     * Looks the method up on the bound object's runtime class. With no target bound, getClass
     * throws and null is returned.
     */
    private Object invokeMethod(String method, Class[] paramTypes, Object instance, Object[] params) {
        Object ret = null;
        try {
            ret = ReflectUtils.invokeMethod(targetObject.getClass(), method, paramTypes, instance, params);
        } catch (Exception e) {
        }
        return ret;
    }

    private void applyDarkLoadingLogo() {
        // An unset (null) value is skipped, so nothing is sent for it. The other two apply methods
        // follow the same rule.
        if (darkLoadingLogo != null) {
            invokeMethod(EncodedStrings.setDarkLoadingLogoMethodName(), new Class[] { String.class }, targetObject, new Object[] { darkLoadingLogo });
        }
    }

    private void applyLightLoadingLogo() {
        if (lightLoadingLogo != null) {
            invokeMethod(EncodedStrings.setLightLoadingLogoMethodName(), new Class[] { String.class }, targetObject, new Object[] { lightLoadingLogo });
        }
    }

    private void applyInterruptTips() {
        if (interruptTips != null) {
            invokeMethod(EncodedStrings.setInterruptTipsMethodName(), new Class[] { String.class }, targetObject, new Object[] { interruptTips });
        }
    }

    protected Object getTarget() {
        return targetObject;
    }

    /**
     * 绑定实现对象，并把已设置的值同步给它
     */
    protected void setTarget(Object target) {
        // The target must be stored first, because each apply step reads targetObject.
        this.targetObject = target;
        applyDarkLoadingLogo();
        applyLightLoadingLogo();
        applyInterruptTips();
    }

    /**
     * 获取深色加载logo
     */
    public String getDarkLoadingLogo() {
        return darkLoadingLogo;
    }

    /**
     * 获取中断视频播放时的提示信息
     */
    public String getInterruptTips() {
        return interruptTips;
    }

    /**
     * 获取浅色加载logo
     */
    public String getLightLoadingLogo() {
        return lightLoadingLogo;
    }

    /**
     * 设置深色加载logo
     * 
     * @param darkLoadingLogo
     *            String类型
     */
    public void setDarkLoadingLogo(String darkLoadingLogo) {
        // Only stored here. The value reaches the implementation on the next setTarget.
        this.darkLoadingLogo = darkLoadingLogo;
    }

    /**
     * 设置中断视频播放时的提示信息
     * 
     * @param interruptTips
     *            String类型
     */
    public void setInterruptTips(String interruptTips) {
        this.interruptTips = interruptTips;
    }

    /**
     * 设置浅色加载logo
     * 
     * @param lightLoadingLogo
     *            String类型
     */
    public void setLightLoadingLogo(String lightLoadingLogo) {
        this.lightLoadingLogo = lightLoadingLogo;
    }

}
