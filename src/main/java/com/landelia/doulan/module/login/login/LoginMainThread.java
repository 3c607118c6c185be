/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.landelia.doulan.module.login.login;

import java.io.Serializable;

public class LoginMainThread implements Serializable {
}
