/*
 * Serializable holder for a single token string, with no behavior of its own.
 */
package com.landelia.commonbase.event;

import java.io.Serializable;

public class FireBaseTokenData implements Serializable {

    public String fireToken;

}
