/*
 * Serializable holder that carries a single ad response in a public field.
 */
package com.landelia.doulan.module.adv;

import com.landelia.doulan.pojo.adv.AdvResponse;

import java.io.Serializable;

public class VideoTopAdvStatus implements Serializable {
	public AdvResponse advResponse;
}
