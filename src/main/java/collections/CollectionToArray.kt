package collections

val EMPTY_ARRAY = arrayOf<Any?>()

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Empty input returns the shared EMPTY_ARRAY, not a new array.
    if (size == 0) return EMPTY_ARRAY
    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if collection has more elements than what was reported by size
            if (!it.hasNext()) return result
            // some elements were missed - grow return array
            var newLen = (i * 3 + 1) ushr 1
            // newLen <= i means i*3+1 overflowed. Cap the length, or give up when i is already
            // near the limit.
            if (newLen <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newLen = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newLen)
        } else if (!it.hasNext()) {
            // Fewer elements arrived than size reported, so trim to the count read.
            return result.copyOf(i)
        }
    }
}

fun collectionToArray(
    collection: Collection<*>, array: Array<Any?>
): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // collection is empty no need to copy to result
        if (array.size > 0) array[0] = null
        return array
    }

    val it = collection.iterator()
    if (!it.hasNext()) {
        // collection is empty no need to copy to result
        if (array.size > 0) array[0] = null
        return array
    }

    var result = array
    if (size > result.size) {
        // grow array to requested size
        result = java.lang.reflect.Array.newInstance(
            result.javaClass.componentType, size
        ) as Array<Any?>
    }

    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if collection has more elements than what was reported by size
            if (!it.hasNext()) return result
            // some elements were missed - grow return array
            var newLen = (i * 3 + 1) ushr 1
            if (newLen <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newLen = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newLen)
        } else if (!it.hasNext()) {
            // there are no more elements in collection!
            // shrink to size if required
            if (result === array) {
                // Null after the last element marks the end when the caller's array is larger.
                result[i] = null // null-terminate
            } else {
                result = result.copyOf(i)
            }
            return result
        }
    }
}
