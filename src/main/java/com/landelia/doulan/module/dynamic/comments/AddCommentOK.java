/*
 * Serializable payload holding the id of the dynamic that received a comment.
 */
package com.landelia.doulan.module.dynamic.comments;

import java.io.Serializable;

public class AddCommentOK implements Serializable {
    public String dynamicid;
}
