/*
 * Holds the mod's id, display name and version, used by the @Mod annotation.
 */
package com.veldemex.intrinsicbackpack;

public class Tags {
    public static final String MOD_ID = "intrinsicbackpack";
    public static final String MOD_NAME = "Intrinsic Backpack";

    public static final String VERSION = "1.0.1";

    private Tags() {}
}
