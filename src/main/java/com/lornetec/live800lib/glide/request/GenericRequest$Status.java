/*
 * Lists the states a request moves through, from pending to paused.
 */
package com.lornetec.live800lib.glide.request;

enum GenericRequest$Status {
    PENDING,
    RUNNING,
    WAITING_FOR_SIZE,
    COMPLETE,
    FAILED,
    CANCELLED,
    CLEARED,
    PAUSED;
    
    private GenericRequest$Status() {
    }
}
