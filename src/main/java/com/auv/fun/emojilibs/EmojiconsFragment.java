package com.auv.fun.emojilibs;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.auv.fun.emojilibs.emoji.Emojicon;

/**
 * The emoji panel: the grid of EmojiconGridFragment, plus helpers that type an emoji into, or
 * delete one character from, an EditText.
 */
public class EmojiconsFragment extends EmojiconGridFragment {

    public interface OnEmojiconSendClickedListener {
        void onEmojiconSendClicked(View view);
    }

    /**
     * Emoji are always drawn with the system font, whatever useSystemDefault says.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    /**
     * Replaces the selection (or inserts at the cursor) with the emoji.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /**
     * Deletes as the keyboard's delete key does.
     */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
