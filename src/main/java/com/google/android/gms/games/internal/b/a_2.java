/*
 * Abstract base with one object field, which b's a() locks on.
 */
package com.google.android.gms.games.internal.b;

import com.google.android.gms.common.api.q;

public abstract class a_2 implements q {

   Object a;
}
