// Stand-in for Google Play Games: a change of a saved game's metadata; a is no change.
package com.google.android.gms.games.snapshot;

public final class d {
    public static final d a = new d();
}
