/*
 * Empty EventBus event; on receipt WatchLiveActivity finishes itself and its collected viewers.
 */
package com.landelia.doulan.module.room;

import java.io.Serializable;

public class WatchliveClearData implements Serializable {

  public WatchliveClearData() {
  }
}
