/*
 * One comment record with every field held as text, linking a userid, a photoid and a tocommentid.
 */
package com.landelia.doulan.pojo.contacts;

import java.io.Serializable;

public class LiveDynamicCommentItem implements Serializable {
    public String status;
    public String current;
    public String content;
    public String addtime;
    public String nickname;
    public String userid;
    public String photocommentid;
    public String tocommentid;
    public String photoid;
}
