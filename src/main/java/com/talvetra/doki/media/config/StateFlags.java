/*
 * Exposes two state codes through a single INSTANCE. getInitialState returns 0, and getLastState
 * returns currentState, which is set to 1 and never changed within this class.
 */
package com.talvetra.doki.media.config;

public final class StateFlags {

    private static final int INITIAL_STATE;
    public static final StateFlags INSTANCE;
    private static int currentState;
    static {
        INITIAL_STATE = 0;
        INSTANCE = new StateFlags();
        currentState = 1;
    }

    private StateFlags() {}

    public final int getLastState() {
        return currentState;
    }

    public final int getInitialState() {
        return INITIAL_STATE;
    }
}
