// Stand-in for the Minecraft class net.minecraft.client.renderer.GlStateManager: holds only what the mod uses.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

/** No GL: only the current scale and translation and the matrix stack are kept, so balance and scale can be read. */
public class GlStateManager {
    public static float scaleX = 1, scaleY = 1, scaleZ = 1, translateX, translateY, translateZ;
    private static final Deque<float[]> STACK = new ArrayDeque<>();

    public static void func_179094_E() {
        STACK.push(new float[] { scaleX, scaleY, scaleZ, translateX, translateY, translateZ });
    }

    public static void func_179121_F() {
        // Popping an empty stack throws here; OpenGL only flags an error.
        float[] m = STACK.pop();
        scaleX = m[0]; scaleY = m[1]; scaleZ = m[2]; translateX = m[3]; translateY = m[4]; translateZ = m[5];
    }

    public static void func_179152_a(float x, float y, float z) {
        scaleX *= x; scaleY *= y; scaleZ *= z;
    }

    public static void func_179109_b(float x, float y, float z) {
        translateX += scaleX * x; translateY += scaleY * y; translateZ += scaleZ * z;
    }

    /** Host: matrices pushed and not yet popped. */
    public static int depth() {
        return STACK.size();
    }
}
