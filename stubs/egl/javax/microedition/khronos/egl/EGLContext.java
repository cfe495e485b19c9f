// Stand-in for the device's GL driver, on the test classpath only: android-all's EGLContext calls
// native code that Robolectric cannot run. Its EGL reports one matching config and does nothing else.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	/**
	 * Every EGL call succeeds here with no effect: eglChooseConfig reports one config without
	 * filling the array, and displays, surfaces and contexts come back null.
	 */
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL11.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
				return method.getReturnType() == boolean.class ? Boolean.TRUE
						: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
