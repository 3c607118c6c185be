/*
 * Fills TagListPopup with GameItem entries. The list is R.id.rv_games inside pop_rank_gamelist,
 * each row shows the item's name, and a tap passes its position to the listener set here.
 */
package com.landelia.doulan.widget.pop.rank;

import android.content.Context;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.game.GameItem;

/**
 * 游戏分类列表
 */
public class GameTagPopup extends TagListPopup<GameItem> {

    public interface OnGameTagSelectedListener {
        void onGameTagSelected(int position);
    }

    private OnGameTagSelectedListener listener;

    public GameTagPopup(Context context) {
        super(context);
    }

    public void setOnGameTagSelectedListener(OnGameTagSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.pop_rank_gamelist);
    }

    @Override
    int listId() {
        return R.id.rv_games;
    }

    @Override
    String label(GameItem tag) {
        return tag.name;
    }

    @Override
    void onSelected(int position) {
        // With no listener set, a selection is dropped. The position indexes the list that was
        // given to setTags.
        if (listener != null) {
            listener.onGameTagSelected(position);
        }
    }
}
