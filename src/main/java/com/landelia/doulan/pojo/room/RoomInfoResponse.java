/*
 * Reply holding a room's parts in data; toRoomInfo copies fields from list and silde_list into
 * data.room and returns that same object.
 */
package com.landelia.doulan.pojo.room;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class RoomInfoResponse extends ResponseResult {

	public Data data;

	public class Data implements Serializable {
		public RoomInfo room;
		public RoomInfoPaper paper;
		public RoomInfoList list;
		public RoomInfoSildeList silde_list;
	}

	public RoomInfo toRoomInfo() {
		
		RoomInfo info = data.room;
		info.is_guard = data.list.is_guard;
		info.isfav = data.list.isfav;
		info.is_operator = data.list.is_operator;
		info.guard_num = data.list.shouhu_num;
		info.blocklevel = data.list.blocklevel;
		info.img_list = data.list.img_list;
		// A null silde_list is caught here and logged, and top and next then keep their parsed
		// values; a null data or data.list earlier is not caught.
		try {
			info.top = data.silde_list.top;
			info.next = data.silde_list.next;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data.room;
	}
}
