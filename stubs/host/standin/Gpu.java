package standin;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GPU and for GLSurfaceView's GL thread, which
 * Robolectric never runs: a GL10 that records the calls it gets and hands
 * out texture ids, and a thread that calls the view's own renderer with it.
 */
public final class Gpu implements InvocationHandler {

    /** One recorded GL call. */
    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return name + Arrays.toString(args);
        }
    }

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, this);
    public final List<Call> calls = new ArrayList<Call>();
    private int lastTextureId;
    private GLSurfaceView.Renderer renderer;

    /** A GPU alone, for code that is handed a GL10 directly. */
    public Gpu() {
    }

    /** Takes the GL thread over from the view. */
    public Gpu(GLSurfaceView view) throws Exception {
        Object thread = field(GLSurfaceView.class, "mGLThread").get(view);
        thread.getClass().getMethod("requestExitAndWait").invoke(thread);
        renderer = (GLSurfaceView.Renderer) field(GLSurfaceView.class, "mRenderer").get(view);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A new surface of the given size, as after the window appears. */
    public void surface(int width, int height) {
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
    }

    /** One turn of the GL thread: a frame. */
    public void frame() {
        renderer.onDrawFrame(gl);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        calls.add(new Call(method.getName(), args));
        if (method.getName().equals("glGenTextures")) {
            // One name is written whatever count args[0] asks, unlike real glGenTextures, which
            // fills that many.
            if (args[1] instanceof IntBuffer) {
                ((IntBuffer) args[1]).put(0, ++lastTextureId);
            } else {
                ((int[]) args[1])[(Integer) args[2]] = ++lastTextureId;
            }
        }
        Class<?> type = method.getReturnType();
        if (type == int.class) {
            return 0;
        } else if (type == boolean.class) {
            return false;
        } else if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
