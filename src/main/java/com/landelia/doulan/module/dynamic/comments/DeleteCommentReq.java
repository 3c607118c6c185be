/*
 * Serializable request holding the id of the comment to be deleted.
 */
package com.landelia.doulan.module.dynamic.comments;

import java.io.Serializable;

public class DeleteCommentReq implements Serializable {

    public String commentid;

}
