/*
 * Checks the object pools against the recycled flag of c. Item hands out its own c, so the test
 * can read the flag field directly after each acquire and release. The second test runs two list
 * pools through the same round trip.
 */
package com.bumptech.glide.t.l;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Each Item owns exactly one c and returns that same instance from e(), so the flag the test
     * reads is the one the pool sets.
     */
    static class Item implements a.f {
        final c verifier = new c();

        @Override
        public c e() {
            return verifier;
        }
    }

    @Test
    public void poolMakesObjectsOnDemandAndMarksThemRecycledOnlyWhileReleased() {
        Pools.Pool<Item> pool = a.d(1, Item::new);
        Item first = pool.acquire();
        Item second = pool.acquire();
        // Two acquires from an empty pool must create two distinct items, and neither starts out
        // flagged as recycled.
        assertNotSame(first, second);
        assertFalse(first.verifier.a);

        assertTrue(pool.release(first));
        assertTrue(first.verifier.a);
        // The pool keeps one: the second is marked recycled and dropped.
        assertFalse(pool.release(second));
        assertTrue(second.verifier.a);

        // Acquiring again returns the one item the pool kept and clears its flag, so the flag is
        // true only while the item sits in the pool.
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.a);
    }

    @Test
    public void listPoolsHandOutListsThatComeBackEmpty() {
        // For each pool, a list that held one entry comes back as the same instance but empty, so
        // a released list is emptied before it is handed out again.
        for (Pools.Pool<List<String>> pool : List.<Pools.Pool<List<String>>>of(a.e(), a.f(2))) {
            List<String> list = pool.acquire();
            list.add("used");
            pool.release(list);
            assertSame(list, pool.acquire());
            assertTrue(list.isEmpty());
        }
    }
}
