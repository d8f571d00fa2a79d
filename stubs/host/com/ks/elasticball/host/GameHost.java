// Host stand-in: plays the phone's part for the app under Robolectric. It binds the store's billing
// service, starts Splash as the launcher does, lets its delay pass, starts the AndroidLauncher it
// asks for, gives the game view a surface, and then runs frames, touches and keys.
package com.ks.elasticball.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ks.elasticball.AndroidLauncher;
import com.ks.elasticball.Splash;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

public final class GameHost {
    /** The size of the phone's screen, in pixels */
    public static final int WIDTH = 1080, HEIGHT = 1920;

    /** The store's billing service */
    public final StoreBillingService store = new StoreBillingService();
    public ActivityController<Splash> splash;
    public ActivityController<AndroidLauncher> launcher;
    private AndroidGraphics graphics;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    /** Starts the app from Splash and runs the first frame. */
    public static GameHost start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the app from Splash with the intent and runs the first frame. */
    public static GameHost start(Intent splashIntent) {
        GameHost host = new GameHost();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), host.store);
        host.splash = Robolectric.buildActivity(Splash.class, splashIntent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(host.splash.get()).getNextStartedActivity();
        host.launcher = Robolectric.buildActivity(AndroidLauncher.class, next).setup();
        host.graphics = (AndroidGraphics) host.launcher.get().getGraphics();
        host.graphics.onSurfaceCreated(host.gl, null);
        host.graphics.onSurfaceChanged(host.gl, WIDTH, HEIGHT);
        host.frame();
        return host;
    }

    /** Runs one frame about 16 ms after the last, then what the frame posted to the main thread. */
    public void frame() {
        LockSupport.parkNanos(16_000_000);
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++)
            frame();
    }

    /** Runs frames until the condition holds, at most the count; answers whether it held. */
    public boolean framesUntil(int count, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < count && !condition.getAsBoolean(); i++)
            frame();
        return condition.getAsBoolean();
    }

    /** Sends a touch event at the screen pixel, then runs a frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /** Taps the middle of the actor. */
    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(MotionEvent.ACTION_UP, point.x, point.y);
    }

    /** Presses and releases a key, with a frame after each. */
    public void key(int keyCode) {
        key(keyCode, 1);
    }

    /** Presses a key, holds it down for the count of frames, then releases it and runs a frame. */
    public void key(int keyCode, int framesHeld) {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frames(framesHeld);
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** The stage that takes the input now, or null */
    public static Stage stage() {
        InputProcessor processor = Gdx.input.getInputProcessor();
        if (processor instanceof InputMultiplexer)
            processor = ((InputMultiplexer) processor).getProcessors().first();
        return processor instanceof Stage ? (Stage) processor : null;
    }

    public View view() {
        return graphics.getView();
    }

    /**
     * Pauses, stops and destroys the launcher. Meanwhile a GL thread runs frames, which finish the
     * pause and, when the launcher is finishing, the game's disposal that it waits for.
     */
    public void close() {
        AtomicBoolean closed = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!closed.get()) {
                graphics.onDrawFrame(gl);
                LockSupport.parkNanos(5_000_000);
            }
        }, "GL thread");
        glThread.start();
        launcher.pause().stop().destroy();
        closed.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
