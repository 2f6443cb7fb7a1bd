// Stand-in for a shortened Play services internal marker interface.
package com.google.android.gms.common.internal;

/**
 * Marks a Play services internal helper.
 */
public interface e_2 {
}
