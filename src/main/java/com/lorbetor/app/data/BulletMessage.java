package com.lorbetor.app.data;

/**
 * One line of the call's bullet list. type 2 is a warning and type 3 an announcement; any other
 * type is a member's message, shown with the member's name.
 */
public class BulletMessage {
    private int type;
    private String text_content;
    private Member member;

    public boolean isWarning() {
        return type == 2;
    }

    public boolean isGongGao() {
        return type == 3;
    }

    public String getText_content() {
        return text_content;
    }

    public Member getMember() {
        return member;
    }

    /**
     * The sender of a message line.
     */
    public static class Member {
        private String nick_name;
        private int level_num;

        public String getNick_name() {
            return nick_name;
        }

        public int getLevel_num() {
            return level_num;
        }
    }
}
