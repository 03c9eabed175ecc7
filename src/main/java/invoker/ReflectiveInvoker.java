package invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method found by reflection, for optional APIs that may be missing on older platforms.
 */
public final class ReflectiveInvoker {
	public static Object invoke(Method method, Object target, Object[] args)
			throws IllegalAccessException, InvocationTargetException {
		return method.invoke(target, args);
	}
}
