/*
 * Keeps an atomically swappable reference to an a_2 instance. In a(), when an instance is stored,
 * it synchronizes on that instance's a field before walking counter entries whose values are
 * AtomicInteger and then clearing them.
 */
package com.google.android.gms.games.internal.b;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class b {

   /**
    * Starts out empty, so a() does nothing until some code stores an a_2 here.
    */
   private final AtomicReference a = new AtomicReference();


   public final void a() {
      a_2 cache = (a_2)this.a.get();
      if(cache != null) {
         // Locking on cache.a puts this pass in sequence with any other code that synchronizes on
         // the same object.
         synchronized(cache.a) {
            Iterator iterator = ((HashMap)null).entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry counter = (Map.Entry)iterator.next();
               counter.getKey();
               ((AtomicInteger)counter.getValue()).get();
            }

            ((HashMap)null).clear();
         }
      }
   }
}
