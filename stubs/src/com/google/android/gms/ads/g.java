// Stand-in for AdMob: the banner view. No ad service is reached: a loaded banner is a plain bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class g extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    /** Whether a request has loaded */
    public boolean loaded;
    /** Whether the banner is paused */
    public boolean paused;

    public g(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 213, 79));
    }

    public void a(f size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void a(String adUnitId) {
    }

    /** Loads the request; the listener is told once it has loaded. */
    public void a(d request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null)
                listener.a();
        });
    }

    public void a(a_2 adListener) {
        listener = adListener;
    }

    public void b() {
        paused = true;
    }

    public void a() {
        paused = false;
    }

    /** Destroys the banner: a request still loading tells no listener. */
    public void c() {
        handler.removeCallbacksAndMessages(null);
    }
}
