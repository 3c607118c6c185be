/*
 * Response for a video page: silde_list carries the neighbouring videos as next and top, and list
 * carries a DynamicItem. Every nested class here is an inner, non-static class, so each instance
 * needs an instance of its enclosing class.
 */
package com.landelia.doulan.pojo.video;

import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class VideoResponce extends ResponseResult {

    public VideoData data;

    public class VideoData implements Serializable {

        public VideoInfo silde_list;
        public DynamicItem list;

        public class VideoInfo implements Serializable {

            public Video next;
            public Video top;

            public class Video implements Serializable {

                /**
                 * Identifier, playback address and cover image of one neighbouring video.
                 */
                public String photoid;
                public String video_address;
                public String img_cover;
            }
        }
    }
}
