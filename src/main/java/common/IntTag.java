package common;

/**
 * A named int constant.
 */
public final class IntTag {
    public final int value;

    public IntTag(int value) {
        this.value = value;
    }
}
