package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

abstract class ObjectPool<T extends PooledItem> {
   private final Queue<T> pool;

   /**
    * Reuses a released item when one is queued, otherwise creates a fresh one.
    */
   T acquire() {
      PooledItem item = this.pool.poll();
      if (item == null) {
         item = this.create();
      }

      return (T)item;
   }

   abstract T create();

   // keeps at most 20 released items for reuse
   public void release(T item) {
      // Items released past the cap are dropped, not queued.
      if (this.pool.size() < 20) {
         this.pool.offer(item);
      }

   }

   ObjectPool() {
      int initFlag = PoolUtil.initFlag;
      this.pool = new ArrayDeque<>(20);
   }
}
