package app.items

/** An item that an ObjectPool keeps for reuse. */
interface PoolItem
