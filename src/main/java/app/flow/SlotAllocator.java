/*
 * Base class holding a slot array, its size and an allocated count.
 */
package app.flow;

import flows.SharedSlot;

public abstract class SlotAllocator {
    public SharedSlot[] slots;
    public int size;
    public int allocatedCount;
}
