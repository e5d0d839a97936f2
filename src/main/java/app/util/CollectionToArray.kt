package app.util

/**
 * Shared by every empty result; a zero-length array has no slots to write, so sharing it is
 * harmless.
 */
val EMPTY = arrayOfNulls<Any?>( 0 )

/**
 * Copies the elements into a new array, growing it when the iterator yields more elements
 * than the reported size and trimming it when it yields fewer.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY
    val iterator = iterator()
    // The reported size may be stale, so an iterator that is already exhausted still yields the
    // empty result.
    if (!iterator.hasNext()) return EMPTY

    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext())  return result
            // Grows by about 1.5x, e.g. 10 -> 15. If index * 3 overflows, newSize is not above
            // index, so the size is capped at Int.MAX_VALUE - 2, and anything past that throws
            // OutOfMemoryError.
            val newSize = (index * 3 + 1) ushr 1
            result = result.copyOf(if (newSize > index) newSize else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            if (!iterator.hasNext()) return result.copyOf(index)
        }
    }
}

/**
 * Copies the elements into [array] when they fit, otherwise into a new array of the same component type.
 * When [array] is used and has room left, the slot after the last element is set to null.
 */
fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) { if (array.isNotEmpty()) array[0] = null ; return array }
    val iterator = iterator()
    if (!iterator.hasNext()) { if (array.isNotEmpty()) array[0] = null ; return array }

    // A new array keeps the caller's component type, so the result still casts to the caller's
    // element type.
    var result = if(size <= array.size) array else java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size)
        {
            if (!iterator.hasNext())  return result
            val newSize = (index * 3 + 1) ushr 1
            result = result.copyOf(if (newSize > index) newSize else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            // The null marker is written only into the caller's own array; a new array is trimmed
            // to the element count instead.
            if (!iterator.hasNext()) { if(result === array) { array[index] = null ; return array} else { return result.copyOf(index) } }
        }
    }
}
