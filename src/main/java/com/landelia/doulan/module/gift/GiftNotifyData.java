package com.landelia.doulan.module.gift;

import java.io.Serializable;

/**
 * Posted on the event bus after the gift caches were refreshed.
 */
public class GiftNotifyData implements Serializable {
}
