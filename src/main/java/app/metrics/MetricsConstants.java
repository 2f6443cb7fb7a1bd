/*
 * Holds one shared integer tag constant, created with the value 24.
 */
package app.metrics;

import common.IntTag;

public abstract class MetricsConstants {
    public static final IntTag CONFIGURATION =
        new IntTag(24);
}
