package app.util

/**
 * Simple wrapper around an array that provides supports of methods like [acquire] and [release] for use as a
 * pool that can be reused without incurring garbage collection.
 */
class ObjectPool<T>(maxSize: Int) {
    /**
     * Backing store. Slots at index size and above are always null, so the pool keeps no reference
     * to acquired objects.
     */
    private val items: Array<Any?>

    private var size = 0

    init {
        // Throws IllegalArgumentException for zero or negative sizes.
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    /**
     * Compares by identity (===), not equals, with a linear scan over the pooled items.
     */
    private fun contains(o: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === o) {
                return true
            }
        }
        return false
    }

    /**
     * If the pool has at least one instance of the object <T>,
     * returns it. Otherwise, this returns null.
     */
    fun acquire(): T? {
        // Last in, first out. Returns null when the pool is empty.
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val lastPooledInstance = items[lastPooledIndex]
            // Clears the slot so the pool holds no reference to the instance it hands out.
            items[lastPooledIndex] = null
            size--
            lastPooledInstance as T?
        } else null
    }

    /**
     * Add <T> to the pool. If the pool is full, this call would fail and return false.
     *
     * @param instance The <T> instance to release.
     * @return True if the item was successfully added to the pool, false if not.
     */
    fun release(instance: T): Boolean {
        // Releasing the same instance twice throws IllegalStateException instead of pooling it
        // twice.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        // When the pool is full the instance is dropped and left to garbage collection.
        return false
    }
}
