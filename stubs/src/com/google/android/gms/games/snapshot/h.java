// Stand-in for Google Play Games: the result of opening a saved game.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.q;

public final class h implements q {
    private final Status status;
    private final Snapshot snapshot;

    public h(Status status, Snapshot snapshot) {
        this.status = status;
        this.snapshot = snapshot;
    }

    public Status c() {
        return status;
    }

    public Snapshot b() {
        return snapshot;
    }
}
