/*
 * Empty event type that is posted as a signal to run a user query.
 */
package com.landelia.doulan.module.user;

import java.io.Serializable;

public class UserQueryData implements Serializable {

}
