/*
 * Serializable request carrying a comment id together with an isDynamicSelf flag.
 */
package com.landelia.doulan.module.dynamic.comments;

import java.io.Serializable;

public class OpCommentReq implements Serializable {

    public String commentid;

    public boolean isDynamicSelf;
}
