// Stand-in for Google Play Games: an opened saved game.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    public final String name;
    private final SnapshotContents contents;

    public Snapshot(String name, byte[] data) {
        this.name = name;
        this.contents = new SnapshotContents(data);
    }

    public SnapshotContents b() {
        return contents;
    }
}
