package com.auv.fun.emojilibs.emoji;

import java.io.Serializable;

/**
 * One emoji, held as the text that shows it.
 */
public class Emojicon implements Serializable {
    private String emoji;

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = new String(Character.toChars(codePoint));
        return emojicon;
    }

    public String getEmoji() {
        return emoji;
    }
}
