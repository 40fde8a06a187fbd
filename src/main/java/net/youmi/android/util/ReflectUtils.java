/*
 * Thin wrappers over Class.forName, getMethod, getConstructor and getDeclaredField, with no
 * caching.
 */
package net.youmi.android.util;

import java.lang.reflect.Field;

/**
 * Lookups match the parameter types exactly; every failure is thrown to the caller.
 */
public class ReflectUtils {

	public static Class loadClass(String className) throws ClassNotFoundException {
		// Class.forName runs the class's static initializers and uses the loader of this class.
		return Class.forName(className);
	}

	public static Object invokeStaticMethod(String className, String methodName, Class[] paramTypes, Object[] args) throws Exception {
		// A null instance makes invoke call the method as static.
		return invokeMethod(loadClass(className), methodName, paramTypes, null, args);
	}

	public static Object invokeMethod(Class cls, String methodName, Class[] paramTypes, Object instance, Object[] args) throws Exception {
		// getMethod finds public methods only, inherited ones included; exceptions thrown by the
		// target arrive wrapped in InvocationTargetException.
		return cls.getMethod(methodName, paramTypes).invoke(instance, args);
	}

	public static Object newInstance(String className, Class[] paramTypes, Object[] args) throws Exception {
		return loadClass(className).getConstructor(paramTypes).newInstance(args);
	}

	public static void setField(Object object, String fieldName, Object value) throws Exception {
		// getDeclaredField sees only fields of the runtime class itself; setAccessible lets
		// private fields be written.
		Field field = object.getClass().getDeclaredField(fieldName);
		field.setAccessible(true);
		field.set(object, value);
	}

}
