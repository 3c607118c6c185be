/*
 * Serializable payload carrying the id of a comment that was deleted.
 */
package com.landelia.doulan.module.dynamic.comments;

import java.io.Serializable;

public class CommentDeleteOK implements Serializable {

    public String commentid;

}
