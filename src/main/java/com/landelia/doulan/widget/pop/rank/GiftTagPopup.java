/*
 * Fills TagListPopup with TagItem entries. The list is R.id.rv_gifts inside pop_rank_giftlist,
 * each row shows the item's gift_name, and a tap passes its position to the listener set here.
 */
package com.landelia.doulan.widget.pop.rank;

import android.content.Context;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.tag.TagItem;

/**
 * 礼物分类列表
 */
public class GiftTagPopup extends TagListPopup<TagItem> {

    public interface OnGiftTagSelectedListener {
        void onGiftTagSelected(int position);
    }

    private OnGiftTagSelectedListener listener;

    public GiftTagPopup(Context context) {
        super(context);
    }

    public void setOnGiftTagSelectedListener(OnGiftTagSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.pop_rank_giftlist);
    }

    @Override
    int listId() {
        return R.id.rv_gifts;
    }

    @Override
    String label(TagItem tag) {
        return tag.gift_name;
    }

    @Override
    void onSelected(int position) {
        // With no listener set, a selection is dropped. The position indexes the list that was
        // given to setTags.
        if (listener != null) {
            listener.onGiftTagSelected(position);
        }
    }
}
