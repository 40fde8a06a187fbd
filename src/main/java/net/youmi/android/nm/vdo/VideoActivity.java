package net.youmi.android.nm.vdo;

import android.app.Activity;
import android.os.Bundle;

import net.youmi.android.Constants;
import net.youmi.android.base.UpdateManager;
import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.util.ConfigUtils;
import net.youmi.android.util.ReflectUtils;

/**
 * Activity shell that hands each lifecycle step to a delegate object created by reflection. It
 * draws nothing itself.
 */
public class VideoActivity extends Activity {
    
    private Class delegateClass;
    
    private Object delegate;

    @Override
    public void onBackPressed() {
        try {
            
            // Back does only what the delegate does; without a delegate the platform handling
            // runs.
            ReflectUtils.invokeMethod(delegateClass, "onBackPressed", null, delegate, null);
            
        } catch (Throwable e) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs outside the try, so the activity is created, then finished, when the
        // delegate cannot be built.
        super.onCreate(savedInstanceState);
        try {
            
            UpdateManager.getInstance(this).initialize();
            
            // 反射创建实际处理界面的代理对象，生命周期回调都转发给它
            delegate = ReflectUtils.newInstance(ConfigUtils.getImplClassPrefix(this) + EncodedStrings.videoActivityClassName(), new Class[] { Activity.class }, new Object[] { this });
            
            // If creation failed, delegate is null, this line throws and is caught, the activity
            // finishes and delegateClass stays null. Every later forward then fails inside its own
            // try and does nothing.
            delegateClass = delegate.getClass();
            
            ReflectUtils.invokeMethod(delegateClass, Constants.activityOnCreateMethodName(), new Class[] { Bundle.class }, delegate, new Object[] { savedInstanceState });
            
        } catch (Throwable e) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle override calls super first, as the platform requires, then forwards and
        // swallows any Throwable from the delegate.
        super.onDestroy();
        try {
            
            ReflectUtils.invokeMethod(delegateClass, Constants.activityOnDestroyMethodName(), null, delegate, null);
            
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            
            ReflectUtils.invokeMethod(delegateClass, Constants.activityOnPauseMethodName(), null, delegate, null);
            
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            
            ReflectUtils.invokeMethod(delegateClass, Constants.activityOnResumeMethodName(), null, delegate, null);
            
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            
            ReflectUtils.invokeMethod(delegateClass, Constants.activityOnStartMethodName(), null, delegate, null);
            
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            
            ReflectUtils.invokeMethod(delegateClass, Constants.activityOnStopMethodName(), null, delegate, null);
            
        } catch (Throwable e) {
        }
    }
}
