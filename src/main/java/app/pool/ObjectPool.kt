/*
 * Keeps reusable objects in a fixed-capacity array used as a stack: recycle and releaseIfAbsent
 * push at index size, acquire pops the newest entry, and size counts the filled slots.
 */
package app.pool

import app.items.PoolItem

open class ObjectPool(maxPoolSize: Int) {
    var size = 0
    val items = arrayOfNulls<Any>(
        maxPoolSize.takeIf { it > 0 }
            ?: throw IllegalArgumentException("The max pool size must be > 0")
    )

    constructor() : this(256)

    open fun recycle(item: PoolItem?) {
        if (size < items.size) {
            items[size++] = item
        }
    }

    open fun acquire(): Any? {
        if (size > 0) {
            val index = size - 1
            val instance = items[index] as Any
            items[index] = null
            size--
            return instance
        }
        return null
    }

    open fun releaseIfAbsent(instance: Any): Boolean {
        // Searches only the filled slots below size, by identity; a duplicate throws
        // IllegalStateException rather than being stored twice.
        if (items.asSequence().take(size).any { it === instance }) {
            error("Already in the pool!")
        }
        return if (size < items.size) {
            items[size] = instance
            size += 1
            true
        } else {
            false
        }
    }
}
