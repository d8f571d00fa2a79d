// GPU stand-in: GL ES 2.0 for the host (Robolectric), where the natives of GLES20 do nothing.
// Shaders compile and programs link, and objects get fresh ids; nothing is drawn.
package com.ks.elasticball.host;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(GLES20.class)
public class ShadowGLES20 {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    @Implementation
    protected static int glCreateShader(int type) {
        return nextId.getAndIncrement();
    }

    @Implementation
    protected static int glCreateProgram() {
        return nextId.getAndIncrement();
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++)
            textures[offset + i] = nextId.getAndIncrement();
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        for (int i = 0; i < n; i++)
            buffers[offset + i] = nextId.getAndIncrement();
    }

    /** Every shader has compiled. */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    /** Every program has linked, with no attributes and no uniforms. */
    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }
}
