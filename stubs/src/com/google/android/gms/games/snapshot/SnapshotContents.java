// Stand-in for Google Play Games: the contents of an opened saved game.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public final class SnapshotContents {
    private byte[] data;
    private boolean closed;

    SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    /** Reads all of the contents. */
    public byte[] d() throws IOException {
        if (closed)
            throw new IOException("Snapshot contents are closed");
        return data.clone();
    }

    /** Writes the contents. */
    public boolean a(byte[] bytes) {
        if (closed)
            return false;
        data = bytes.clone();
        return true;
    }

    /** Closes the contents. */
    public void b() {
        closed = true;
    }

    public boolean c() {
        return closed;
    }

    /** What is to be committed */
    public byte[] written() {
        return data.clone();
    }
}
