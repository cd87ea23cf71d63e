package com.sellaza.CIND;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Generated from the manifest's permission; GCM uses it to restrict delivery.
         */
        public static final String C2D_MESSAGE="com.sellaza.CIND.permission.C2D_MESSAGE";
    }
}
