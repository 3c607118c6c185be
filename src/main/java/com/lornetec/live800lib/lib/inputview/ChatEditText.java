/*
 * Inserts pasted clipboard text into the edit field after running it through an `EmoticonConfig`,
 * and leaves every other context-menu action to the stock `EditText`. The config has to be set
 * with `setEmoticonConfig` before the first paste, since the paste path calls it without a null
 * check.
 */
package com.lornetec.live800lib.lib.inputview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lornetec.live800lib.lib.inputview.config.EmoticonConfig;

public class ChatEditText extends EditText {

    private EmoticonConfig emoticonConfig;
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmoticonConfig getEmoticonConfig() {
        return emoticonConfig;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the paste action is handled here. Any other id falls through to the default
        // handling below.
        switch (id) {
            case android.R.id.paste:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // If the clipboard service, a clip or its first item's text is missing, the
                // default paste runs instead of the conversion.
                if (null == clipboard){
                    return super.onTextContextMenuItem(id);
                }

                ClipData clip = clipboard.getPrimaryClip();

                if (clip == null || clip.getItemCount() <= 0)
                    return super.onTextContextMenuItem(id);

                // Only the first clip item is used, read as plain text, so any further items in a
                // multi-item clip are not pasted.
                CharSequence clipText = clip.getItemAt(0).getText();
                if (clipText == null)
                    return super.onTextContextMenuItem(id);

                // Taking the `min` and `max` of the selection ends means a selection dragged
                // backwards still gives a valid range. With no selection both ends equal the
                // cursor, so the text is inserted there.
                int index = Math.min(getSelectionStart(), getSelectionEnd());
                int end = Math.max(getSelectionStart(), getSelectionEnd());

                Editable text = getEditableText();
                text.replace(index, end, emoticonConfig.toEmoticonText(clipText.toString()));
                // Returning `true` marks the paste as handled, so the superclass does not paste
                // the raw text a second time.
                return true;
            default:
                break;
        }

        return super.onTextContextMenuItem(id);
    }

    public void setEmoticonConfig(EmoticonConfig emoticonConfig) {
        this.emoticonConfig = emoticonConfig;
    }
}
