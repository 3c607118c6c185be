/*
 * Ranking row for a gift record, with sender, receiver, item, amounts, timing and three nested
 * RankItem slots. The two user getters fall back on each other, and toString prints every field,
 * nested items included.
 */
package com.landelia.doulan.pojo.rank.list;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class RankItem implements Serializable {

	public String id;
	public String consumer_id;
	public String item_id;
	public String item_num;
	public String item_all_balance;
	public String receiver_id;
	public String receiver_got_ticket;
	public String created_at;
	public String updated_at;
	public User consumer;// 送礼物的人
	public User receiver;// 收礼物的人
	public String total; // 净赚
	public RankItem rankItem1;
	public RankItem rankItem2;
	public RankItem rankItem3;
	public String giftimage;
	public String giftname;
	public String day;
	public String hour;
	public String minutes;


	/**
	 * Falls back to receiver when consumer is null, so it returns null only when both are missing.
	 */
	public User getConsumer() {
		if (consumer == null)
			return receiver;
		else
			return consumer;
	}

	/**
	 * Mirrors getConsumer: receiver first, otherwise consumer.
	 */
	public User getReceiver() {
		if (receiver == null)
			return consumer;
		else
			return receiver;
	}

	/**
	 * Nested items print through their own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "RankItem{" +
				"id='" + id + '\'' +
				", consumer_id='" + consumer_id + '\'' +
				", item_id='" + item_id + '\'' +
				", item_num='" + item_num + '\'' +
				", item_all_balance='" + item_all_balance + '\'' +
				", receiver_id='" + receiver_id + '\'' +
				", receiver_got_ticket='" + receiver_got_ticket + '\'' +
				", created_at='" + created_at + '\'' +
				", updated_at='" + updated_at + '\'' +
				", total='" + total + '\'' +
				", giftimage='" + giftimage + '\'' +
				", giftname='" + giftname + '\'' +
				", day='" + day + '\'' +
				", hour='" + hour + '\'' +
				", minutes='" + minutes + '\'' +
				", consumer=" + consumer +
				", receiver=" + receiver +
				", rankItem1=" + rankItem1 +
				", rankItem2=" + rankItem2 +
				", rankItem3=" + rankItem3 +
				'}';
	}
}
