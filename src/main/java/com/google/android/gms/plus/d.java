/*
 * Static holder of Play API constants: it builds the descriptor named "Plus.API" from an e
 * instance and an f instance, and exposes a login Scope. AndroidLauncher.onCreate adds both to its
 * client builder.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Scope;

public final class d {

   private static com.google.android.gms.common.api.f c = new com.google.android.gms.common.api.f();
   private static com.google.android.gms.common.api.d d = new e();
   public static final com.google.android.gms.common.api.a_2 a = new com.google.android.gms.common.api.a_2("Plus.API", d, c);
   public static final Scope b = new Scope("https://www.googleapis.com/auth/plus.login");

   static {
      // The static block only constructs objects and drops them, so their constructors run once,
      // when this class is initialized.
      new Scope("https://www.googleapis.com/auth/plus.me");
      new b();
      new c();
      new a_2();
      new h();
      new g();
   }
}
