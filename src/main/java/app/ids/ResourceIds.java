/*
 * Holds one public array of four fixed integer identifiers.
 */
package app.ids;

public final class ResourceIds {
    public static final int[] attrIds = {2130903274, 2130903275, 2130903276, 2130903277};
}
