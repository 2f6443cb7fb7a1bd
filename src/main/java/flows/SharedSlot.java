package flows;

/**
 * One collector's slot in a shared flow's slot table (see app.flow.SlotAllocator).
 */
public abstract class SharedSlot {
}
