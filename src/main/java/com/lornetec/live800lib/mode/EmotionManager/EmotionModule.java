/*
 * Turns bracketed emoticon tokens in chat text into inline images. The single instance reads the
 * string array liv_emotion once and turns each entry's name before its first dot into a token such
 * as [a]. The ordered list holds these tokens, and the map points each one to a .gif under the
 * emoticon asset folder. addEmoticon inserts a token from the list at the caret and re-renders the
 * whole text through getShowContent. getShowContent finds tokens with a lazy bracket pattern and
 * covers each known one with an ImageSpan decoded from its asset.
 */
package com.lornetec.live800lib.mode.EmotionManager;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lornetec.live800lib.lib.inputview.DisplayUtil;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理
 *
 */
public class EmotionModule {

    /**
     * Built when the class loads, and the constructor reads resources through the shared context
     * of LIVChatData, so that context must already be set by then.
     */
    private static EmotionModule INSTANCE = new EmotionModule();

    /**
     * 正则表达式
     */
    private final String zhengze = "\\[.*?\\]";

    /**
     * The match is lazy: in "x[a]y[b]" it finds "[a]" and "[b]" separately, not one span from the
     * first '[' to the last ']'.
     */
    private Pattern pattern = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);

    /**
     * Taken from the first context passed to geFileFromAssetsInput and reused for every later
     * call.
     */
    private AssetManager manager = null;

    // 聊天表情列表
    private ArrayList<String> chatPosionList;
    // 聊天表情映射表
    private HashMap<String, String> chatHashMap;

    private EmotionModule() {
        chatPosionList = new ArrayList<>();
        chatHashMap = new HashMap<>();
        String[] pic = LIVChatData.getInstance().getContext().getResources().getStringArray(MResource.getIdByName(LIVChatData.getInstance().getContext(), "array", "liv_emotion"));
        for (int j = 0; j < pic.length; j++) {
            String emotionPath = "file:///android_asset/emoticon/";
            String gifPath = pic[j].split("\\.")[0];
            String emotionName = "[" + gifPath + "]";
            chatPosionList.add(emotionName);
            chatHashMap.put(emotionName, (emotionPath + gifPath + ".gif"));
        }
    }

    /**
     * Opens an asset by its path relative to the asset root. A null context or empty path throws,
     * while an IOException leaves the result null, which getShowContent turns into a
     * RuntimeException.
     */
    private InputStream geFileFromAssetsInput(Context context, String file) {
        if (null == context || TextUtils.isEmpty(file)) {
            throw new RuntimeException();
        }

        InputStream stream = null;
        try {
            if (null == manager) {
                manager = context.getResources().getAssets();
            }

            stream = manager.open(file);
        } catch (IOException e) {
        }
        return stream;
    }

    public static EmotionModule getInstance() {
        return INSTANCE;
    }


    private Pattern getPattern() {
        return pattern;
    }

    /**
     * 在textview添加表情
     */
    public void addEmoticon(EditText editText, int index) {
        // getSelectionStart is -1 when the field has no selection, so the clamp makes the insert
        // happen at the start.
        int cursor = Math.max(editText.getSelectionStart(), 0);
        StringBuilder stringBuilder = new StringBuilder(editText.getText());
        // index must lie within the list, whose order follows the liv_emotion array.
        String appendContent = chatPosionList.get(index);
        stringBuilder.insert(cursor, appendContent);
        editText.setText(getShowContent(stringBuilder.toString()));
        // The caret moves past the inserted token: with cursor 3 and token "[a]" it lands at 6.
        editText.setSelection(cursor + appendContent.length());
    }

    /**
     * 在TextView中删除表情
     */
    public void deleteEmoticon(EditText textView) {
        // Sends only a key-down DEL event, as if delete were pressed once in the field.
        textView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * 获取聊天表情映射map
     */
    public HashMap<String, String> getChatHashMap() {
        return chatHashMap;
    }

    /**
     * 获取聊天表情列表
     */
    public ArrayList<String> getChatPosionList() {
        return chatPosionList;
    }

    /**
     * Returns the same live list as getChatPosionList, and getEmoticonMap likewise returns the
     * live map, so a caller's changes affect later rendering.
     */
    public ArrayList<String> getEmoticonList() {
        return chatPosionList;
    }

    public HashMap<String, String> getEmoticonMap() {
        return chatHashMap;
    }

    public SpannableString getShowContent(String content) {
        if (content == null) {
            content = "";
        }
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher = getPattern().matcher(spannableString);

        while (matcher.find()) {
            String searchText = matcher.group();
            // Bracketed text with no map entry, such as "[xyz]", stays plain.
            if (chatHashMap.containsKey(searchText)) {
                String path = chatHashMap.get(searchText);
                InputStream stream = geFileFromAssetsInput(LIVChatData.getInstance().getContext(), path.replace("file:///android_asset/", ""));
                if (null == stream) {
                    throw new RuntimeException();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // Every image is drawn as a 30x30 square in units converted by DisplayUtil.dp2px,
                // whatever its source size.
                drawable.setBounds(0, 0, DisplayUtil.dp2px(LIVChatData.getInstance().getContext(), 30), DisplayUtil.dp2px(LIVChatData.getInstance().getContext(), 30));
                ImageSpan span = new ImageSpan(drawable);
                int start = matcher.start();
                // Equals matcher.end(): for "hi[a]" the span runs from 2 to 5.
                int end = start + searchText.length();
                spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
