package com.renmetro.trustedaccess.util

object SMArrayUtil {

    inline fun <reified T> concat(vararg rest: Array<T>) : Array<T> {
        val list = mutableListOf<T>()
        rest.forEach {
            it.forEach { item ->
                list.add(item)
            }
        }
        // Elements keep argument order, then each array's own order. Empty input gives an empty
        // array. The array is of T itself, so callers can hold it as their own array type.
        return list.toTypedArray()
    }

    fun sliceLeft(arr: ByteArray, start: Int): ByteArray {
        // On an empty array end is -1, so the input array itself comes back.
        return this.slice(arr, start, arr.size - 1)
    }

    fun slice(arr: ByteArray, start: Int, end: Int): ByteArray {
        // Bounds are inclusive: slice(arr, 1, 3) gives 3 bytes. Bad or reversed bounds return the
        // same array, not a copy.
        if (start < 0 || end >= arr.size || start > end) {
            return arr
        } else {
            val sliced = ByteArray(end - start + 1)
            System.arraycopy(arr, start, sliced, 0, sliced.size)
            return sliced
        }
    }

    fun arrayContains(arr: IntArray, key: Int): Boolean {
        var found = false
        arr.forEach {
            if (it == key) {
                found = true
                // This only ends the current element's lambda. The scan goes on, and found stays
                // true.
                return@forEach
            }
        }
        return found
    }
}
