// Stand-in for the device's GL driver, on the test classpath only: android-all's EGLContextImpl
// builds a GLImpl, whose native set-up Robolectric cannot run. It keeps the handle and has no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
