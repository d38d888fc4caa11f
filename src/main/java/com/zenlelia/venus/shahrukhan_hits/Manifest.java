/*
 * Holds the app-specific cloud-to-device message permission name as a constant.
 */
package com.zenlelia.venus.shahrukhan_hits;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zenlelia.venus.shahrukhan_hits.permission.C2D_MESSAGE";
    }

}
