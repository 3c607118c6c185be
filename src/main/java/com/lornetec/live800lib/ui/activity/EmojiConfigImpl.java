/*
 * Supplies the emoji keyboard with its images and editing actions. Each grid position is mapped
 * through emoticonList to a key, then through emoticonMap to an image address. That image is
 * loaded by the app's registered ImageLoaderListener when one exists and by Glide otherwise.
 * Inserting, deleting and rendering emoticons in text are all delegated to the EmotionModule
 * singleton, while the EditText to act on is stored here through setEditText.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Context;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lornetec.live800lib.lib.emoticon.EmojiSource;
import com.lornetec.live800lib.live800sdk.data.ImageLoaderListener;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.mode.EmotionManager.EmotionModule;

import java.util.List;
import java.util.Map;

/**
* @Description:    表情键盘实现
*/
public class EmojiConfigImpl extends EmojiSource {

    private EditText editText;
    private List<String> emoticonList;
    private Map<String,String> emoticonMap;
    private IChattingView iChattingView;

    public EmojiConfigImpl(List<String> emoticonList,Map<String,String> emoticonMap,int columns, IChattingView i){
        // columns is passed through unchanged; the other two base-class arguments are fixed at 3
        // and 6.
        super(columns,3,6);
        this.emoticonList = emoticonList;
        this.emoticonMap = emoticonMap;
        this.iChattingView = i;
    }

    @Override
    public void LoadDisplayFile(Context context, ImageView imageView, int position) {
        ImageLoaderListener listener = LIVChatData.getInstance().getImageLoaderListener();
        if (listener != null) {
            // A position outside emoticonList throws, and a key missing from emoticonMap passes a
            // null address to the loader.
            listener.loadImage(context, imageView, emoticonMap.get(emoticonList.get(position)), -1);
        } else {
            Glide.with(context)
                    .load(emoticonMap.get(emoticonList.get(position)))
                    .into(imageView);
        }
    }

    @Override
    public SpannableString onContent2Emoticon(String content) {
        return EmotionModule.getInstance().getShowContent(content);
    }

    @Override
    public void onEmotionSelected(EditText editText, int id) {
        EmotionModule.getInstance().addEmoticon(editText, id);
    }

    @Override
    public void onEmotionDelete(EditText editText) {
        EmotionModule.getInstance().deleteEmoticon(editText);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

}
