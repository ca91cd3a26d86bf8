/*
 * Holds this package's permission name as a constant for code to reference.
 */
package com.renvitia.wreckem;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.renvitia.wreckem.permission.C2D_MESSAGE";
    }
}
