package com.bumptech.glide.t.l;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** Utility classes for creating pools. */
public final class a {
  /**
   * One no-op resetter is shared by every pool that needs none. It never reads its argument, so
   * any element type can use it.
   */
  private static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  private static <T extends f> Pools.Pool<T> build(Pools.Pool<T> pool, d<T> factory) {
    return build(pool, factory, emptyResetter());
  }

  private static <T> Pools.Pool<T> build(Pools.Pool<T> pool, d<T> factory, Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> emptyResetter() {
    // This unchecked cast cannot fail at runtime, because the shared resetter ignores the object
    // it is given.
    return (Resetter<T>) EMPTY_RESETTER;
  }

  /**
   * Returns a pool that creates as many objects as necessary to satisfy pool requests but that
   * keeps at most {@code size} released objects.
   *
   * @param size The maximum size of the wrapped pool.
   */
  public static <T extends f> Pools.Pool<T> d(int size, d<T> factory) {
    Pools.Pool<T> pool = new Pools.SynchronizedPool<T>(size);
    return build(pool, factory);
  }

  public static <T> Pools.Pool<List<T>> e() {
    // The default list pool keeps at most 20 released lists.
    return f(20);
  }

  public static <T> Pools.Pool<List<T>> f(int size) {
    Pools.Pool<List<T>> listPool = new Pools.SynchronizedPool<List<T>>(size);
    d<List<T>> factory =
        new d<List<T>>() {
          @Override
          public List<T> a() {
            return new ArrayList<>();
          }
        };
    Resetter<List<T>> resetter =
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            // Lists are cleared on release, so a list taken from the pool always starts empty.
            object.clear();
          }
        };
    return build(listPool, factory, resetter);
  }

  /** An interface for objects that are tracked while they move in and out of a pool. */
  public interface f {
    /** Returns the verifier that records whether this instance is currently in the pool. */
    c e();
  }

  /**
   * Creates new objects when the pool has none left.
   *
   * @param <T> The type of object to create.
   */
  public interface d<T> {

    /** Return a new instance of the class. */
    T a();
  }

  /**
   * Does additional work on objects as they are released into a pool.
   *
   * @param <T> The type of object to reset.
   */
  public interface Resetter<T> {
    /**
     * Reset internal state in the given object to allow it to be reused for a new purpose.
     *
     * @param object The object to reset.
     */
    void reset(T object);
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final d<T> factory;
    private final Resetter<T> resetter;
    private final Pools.Pool<T> pool;

    FactoryPool(Pools.Pool<T> pool, d<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the wrapped pool means it is empty. The factory then fills the gap, so an
      // empty pool never fails a request.
      T result = pool.acquire();
      if (result == null) {
        result = factory.a();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Tracked objects are marked as not recycled on the way out, and as recycled on release.
      if (result instanceof f) {
        ((f) result).e().b(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof f) {
        ((f) instance).e().b(true /*isRecycled*/);
      }
      // The reset runs before the wrapped pool is offered the object, even when the pool refuses
      // it and this returns false.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
