/*
 * Holds one login advert response; advResponse is null until it is set.
 */
package com.landelia.doulan.module.adv;

import com.landelia.doulan.pojo.adv.AdvResponse;

import java.io.Serializable;

/**
 * Result of the login page advert query.
 */
public class LoginAdvStatus implements Serializable {
	public AdvResponse advResponse;
}
