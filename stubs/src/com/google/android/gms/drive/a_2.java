// Stand-in for Google Drive of Play services: its scope and API, which the client asks for.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.f;

public final class a_2 {
    public static final Scope a = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public static final com.google.android.gms.common.api.a_2 b =
            new com.google.android.gms.common.api.a_2("Drive.API", null, new f());

    private a_2() {
    }
}
