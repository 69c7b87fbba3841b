/*
 * A closed set of ad lifecycle states, each an empty subclass with no data, so callers tell states
 * apart by their type.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.domain.model;

public abstract class AdState {
    public static final class Idle extends AdState {
        /**
         * Only Idle has a shared object; the other states are created with new, so separate
         * instances of them are never equal and need instanceof checks.
         */
        public static final Idle INSTANCE = new Idle();
    }
    public static final class Loading extends AdState {}
    public static final class Loaded extends AdState {}
    public static final class Showing extends AdState {}
    public static final class Failed extends AdState {}
    public static final class Rewarded extends AdState {}
    public static final class Dismissed extends AdState {}
}
