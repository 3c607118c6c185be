/*
 * Builds an emoticon table once, when the class loads, from the string array resource
 * "liv_emotion". Each entry becomes a code such as "[name]" that maps to a GIF under the asset
 * folder emoticon/. getShowContent scans text for bracketed codes and covers each known one with
 * an image span. addEmoticon inserts a code at the cursor of an EditText and re-renders the whole
 * text through getShowContent. Because INSTANCE is created eagerly, LIVChatData's context must
 * exist before this class is first touched.
 */
package com.lornetec.live800lib.ui.mode.EmotionManager;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class EmotionModule {
    /**
     * Non-greedy, so "[a]x[b]" yields the two matches "[a]" and "[b]" rather than one. "." does
     * not cross line breaks.
     */
    private final String zhengze = "\\[.*?\\]";

    private Pattern pattern = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);

    private String path = "emoticon/";

    /**
     * Codes in resource-array order. The index passed to addEmoticon refers to this order.
     */
    private ArrayList<String> chatPosionList = null;
    private HashMap<String, String> chatHashMap = null;

    private static EmotionModule INSTANCE = new EmotionModule();

    /**
     * Fetched on the first asset read and reused after that.
     */
    private AssetManager manager = null;

    public static EmotionModule getInstance() {
        return INSTANCE;
    }

    private EmotionModule() {
        chatPosionList = new ArrayList<String>();
        chatHashMap = new HashMap<String, String>();
        Resources res = LIVChatData.getInstance().getContext().getResources();
        //获取arrays里面的数组
        int arraysId = MResource.getIdByName(LIVChatData.getInstance().getContext(), "array", "liv_emotion");
        String[] array = res.getStringArray(arraysId);
        for (int i = 0; i < array.length; i++) {
            // Keeps only the text before the first dot, so "smile.gif" gives the code "[smile]"
            // and the URL ".../emoticon/smile.gif". A repeated name is added to the list twice but
            // has one map entry.
            String name = array[i].split("\\.")[0];
            String biaoshi = "[" + name + "]";
            chatPosionList.add(biaoshi);
            chatHashMap.put(biaoshi, "file:///android_asset/" + path + name + ".gif");
        }
    }

    public ArrayList<String> getEmoticonList() {
        return chatPosionList;
    }

    public HashMap<String, String> getEmoticonMap() {
        return chatHashMap;
    }

    public void deleteEmoticon(EditText mInput) {
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        // Only a key-down is dispatched. The EditText handles it as a single backspace at the
        // cursor.
        mInput.dispatchKeyEvent(keyEvent);
    }

    public void addEmoticon(EditText mInput, int index) {
        // getSelectionStart returns -1 when there is no cursor, so the value is clamped and the
        // code is inserted at the start.
        int position = Math.max(mInput.getSelectionStart(), 0);
        StringBuilder stringBuilder = new StringBuilder(mInput.getText());
        String emotion = chatPosionList.get(index);
        stringBuilder.insert(position, emotion);
        // The whole text is rebuilt, so the spans for earlier codes are regenerated along with the
        // new one.
        mInput.setText(getShowContent(stringBuilder.toString()));
        // Puts the cursor just after the inserted code. For example, inserting "[smile]" (7 chars)
        // at position 4 puts it at 11.
        int length = emotion.length() + position;
        mInput.setSelection(length);
    }

    public SpannableString getShowContent(String note) {
        if (note == null) note = "";
        SpannableString spannableString = new SpannableString(note);
        Matcher matcher = getPattern().matcher(spannableString);
        while (matcher.find()) {
            String icoindex = matcher.group();
            // Bracketed text that is not in the table stays plain text.
            if(chatHashMap.containsKey(icoindex)) {
                String filetype = chatHashMap.get(icoindex);
                // Removing the URL prefix leaves the asset-relative path, for example
                // "emoticon/smile.gif", which AssetManager.open expects.
                String name = filetype.replace("file:///android_asset/", "");
                InputStream inputStream = geFileFromAssetsInput(LIVChatData.getInstance().getContext(), name);
                // A missing asset file makes geFileFromAssetsInput return null, which fails here.
                // Every code listed in the resource array therefore needs its GIF.
                if (inputStream == null) {
                    throw new RuntimeException();
                }
                // BitmapFactory decodes only the first frame of the GIF, so the emoticon is drawn
                // as a static image.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                // Each emoticon is drawn as a square of 30 in the units DisplayUtil.dp2px converts from.
                bitmapDrawable.setBounds(0, 0, DisplayUtil.dp2px(LIVChatData.getInstance().getContext(), 30), DisplayUtil.dp2px(LIVChatData.getInstance().getContext(), 30));
                ImageSpan imageSpan = new ImageSpan(bitmapDrawable);
                // Equal to matcher.end(), so the span covers exactly the bracketed code.
                int end = matcher.start() + (icoindex.length());
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Throws when the context is null or the name is empty. It returns null when opening the asset
     * raises IOException.
     */
    private InputStream geFileFromAssetsInput(Context context, String fileName) {
        InputStream in = null;
        if (context == null || TextUtils.isEmpty(fileName)) {
            throw new RuntimeException();
        }
        try {
            if (manager == null) {
                manager = context.getResources().getAssets();
            }
            in = manager.open(fileName);
        } catch (IOException e) {
        }
        return in;
    }

    private Pattern getPattern() {
        return pattern;
    }

    public HashMap<String, String> getChatHashMap() {
        return chatHashMap;
    }

    public ArrayList<String> getChatPosionList() {
        return chatPosionList;
    }
}
