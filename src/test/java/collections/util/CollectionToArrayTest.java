/*
 * Pins the two toArray helpers of CollectionToArrayKt, called from Java. The copying helper sizes
 * its result by what the iterator yields, not by size(). The filling helper reuses a target that
 * fits and writes null just after the last element. When the target is too small, it allocates a
 * new array of the target's component type. A null target must throw NullPointerException.
 */
package collections.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {

    /** A collection whose size() promises more elements than its iterator yields. */
    private static <T> List<T> shrinking(int claimedSize, List<T> actual) {
        // Subclassing ArrayList lets size() and iterator() disagree, as with a collection that
        // changes while it is copied.
        return new ArrayList<T>(actual) {
            @Override public int size() { return claimedSize; }
            @Override public Iterator<T> iterator() { return actual.iterator(); }
        };
    }

    @Test
    public void copiesIteratedElementsAndTrimsToWhatTheIteratorGave() {
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArrayKt.toArray(Arrays.asList("a", "b")));
        assertEquals(0, CollectionToArrayKt.toArray(Collections.emptyList()).length);
        // size() claims 3 but the iterator yields one element, so the result must be trimmed to
        // length 1.
        assertArrayEquals(new Object[]{"x"}, CollectionToArrayKt.toArray(shrinking(3, Arrays.asList("x"))));
    }

    @Test
    public void fillsTheGivenArrayWhenItFitsAndNullsTheSlotAfter() {
        String[] target = {"old", "old", "old"};
        Object[] result = CollectionToArrayKt.toArray(Arrays.asList("a", "b"), target);
        assertSame(target, result);
        assertArrayEquals(new String[]{"a", "b", null}, target);
    }

    @Test
    public void allocatesAnArrayOfTheSameComponentTypeWhenTooSmall() {
        Object[] result = CollectionToArrayKt.toArray(Arrays.asList("a", "b", "c"), new String[1]);
        assertEquals(String[].class, result.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, result);
        String[] empty = {"keep"};
        // Even an empty source writes null into slot 0, the slot just after its last element.
        CollectionToArrayKt.toArray(Collections.emptyList(), empty);
        assertNull(empty[0]);
    }

    @Test(expected = NullPointerException.class)
    public void rejectsANullArray() {
        CollectionToArrayKt.toArray(Arrays.asList("a"), null);
    }
}
