/*
 * Holds the app's custom permission name strings as constants, grouped in a nested permission
 * class.
 */
package es.obnotix.catalonia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "es.obnotix.catalonia.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "es.obnotix.catalonia.permission.MAPS_RECEIVE";
    }
}
