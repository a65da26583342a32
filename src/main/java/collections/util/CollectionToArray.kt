/*
 * Two helpers copy a collection into an array, using the reported size only as a first guess and
 * following the iterator for the real count. The result array is allocated when the first element
 * arrives, grows by half when the iterator yields more than the size, and is trimmed when it
 * yields fewer. The second helper fills the caller's array when the reported size fits, and
 * otherwise builds a new array with the same runtime component type.
 */
package collections.util

/**
 * Shared zero-length result, so every empty copy returns this same instance.
 */
private val EMPTY_ARRAY = Array<Any?>(0) { null }

/**
 * Copies the elements of [collection] into a new array holding exactly the iterated elements.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    var index = 0
    var result: Array<Any?>? = null
    val iterator = collection.iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (result == null) {
            // Allocating only at the first element means a collection that reports a size but
            // yields nothing reaches the null check below and returns the shared empty array.
            result = Array(size) { null }
        } else if (index >= result.size) {
            // grow by half, capped at Int.MAX_VALUE - 2
            var newSize = (index * 3 + 1) ushr 1
            // Example: index 10 gives (31) ushr 1 = 15; if index * 3 overflows, newSize is not
            // above index, so the size jumps to the cap, and once index reaches the cap an
            // OutOfMemoryError is thrown.
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        }
        result[index++] = element
    }

    if (result == null) return EMPTY_ARRAY
    // Trims when fewer elements arrived than reported, e.g. size 5 but 3 iterated gives a 3-slot
    // copy.
    if (index < result.size) return result.copyOf(index)
    return result
}

/**
 * Copies the elements of [collection] into [array] if they fit, otherwise into a new array
 * of the same component type; a spare slot after the last element is set to null.
 */
fun <T> toArray(collection: Collection<*>, array: Array<T?>?): Array<T?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // For an empty collection, a null in the first slot of a non-empty caller array marks that
        // nothing was copied.
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    var index = 0
    var result: Array<T?>? = null
    val iterator = collection.iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (result == null) {
            // The caller's array is reused only when the reported size fits, so a larger
            // collection never partly overwrites it.
            if (size <= array.size) {
                result = array
            } else {
                @Suppress("UNCHECKED_CAST")
                result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
            }
        } else if (index >= result.size) {
            // grow by half, capped at Int.MAX_VALUE - 2
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            @Suppress("UNCHECKED_CAST")
            result = result.copyOf(newSize) as Array<T?>
        }
        @Suppress("UNCHECKED_CAST")
        result[index++] = element as T
    }

    if (result == null) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    if (index < result.size) {
        // The caller's array keeps its length, so a null after the last element marks the end,
        // while a newly created array is trimmed to the count instead.
        if (result == array) {
            @Suppress("UNCHECKED_CAST")
            result[index] = null as T
        } else {
            result = result.copyOf(index)
        }
    }
    return result
}
