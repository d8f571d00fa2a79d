// Stand-in for Google Play Games: achievements, leaderboards and saved games, kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.d;
import com.google.android.gms.games.snapshot.h;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class c_2 {
    public static final Scope b = new Scope("https://www.googleapis.com/auth/games");
    public static final a_2 c = new a_2("Games.API", null, new f());
    public static final Achievements e = new Achievements();
    public static final Leaderboards f = new Leaderboards();
    public static final Snapshots g = new Snapshots();

    private c_2() {
    }

    public static final class Achievements {
        /** Steps of each incremental achievement */
        public final Map<String, Integer> steps = new HashMap<>();
        /** Ids of the unlocked achievements */
        public final Set<String> unlocked = new HashSet<>();

        /** Increments an achievement by the steps. */
        public synchronized void a(g client, String id, int stepCount) {
            steps.merge(id, stepCount, Integer::sum);
        }

        /** Unlocks an achievement. */
        public synchronized void a(g client, String id) {
            unlocked.add(id);
        }

        /** The Intent of the achievements screen */
        public Intent a(g client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        /** The best score submitted to each leaderboard */
        public final Map<String, Long> scores = new HashMap<>();

        /** Submits a score; a leaderboard keeps the best. */
        public synchronized void a(g client, String id, long score) {
            scores.merge(id, score, Math::max);
        }

        /** The Intent of a leaderboard's screen */
        public Intent a(g client, String id) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard_id", id);
        }
    }

    public static final class Snapshots {
        /** The status code of a snapshot that does not exist */
        static final int NOT_FOUND = 4000;
        /** The committed contents of each snapshot */
        public final Map<String, byte[]> saved = new HashMap<>();
        /** The snapshot opened last, which its opener is to close */
        public Snapshot opened;

        /** Opens the named snapshot, creating it when missing and createIfMissing is set. */
        public synchronized PendingResult a(g client, String name, boolean createIfMissing) {
            byte[] data = saved.get(name);
            if (data == null && !createIfMissing)
                return new PendingResult(new h(new Status(NOT_FOUND, "Snapshot not found: " + name), null));
            opened = new Snapshot(name, data == null ? new byte[0] : data);
            return new PendingResult(new h(new Status(0, "OK"), opened));
        }

        /** Commits the snapshot's contents. */
        public synchronized void a(g client, Snapshot snapshot, d change) {
            saved.put(snapshot.name, snapshot.b().written());
        }
    }
}
