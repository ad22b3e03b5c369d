/*
 * Maps reactions to the stored integer codes 0 to 4, emoji icons and name strings. The numbering
 * follows THUMB, HEART, LOL, ASTONISHED, SLEEPING rather than the order of declaration.
 */
package com.evtetec.disneychannel.view.enums;

import com.evtetec.disneychannel.R;

public enum ReactionType {
    HEART, LOL, THUMB, ASTONISHED, SLEEPING;

    /**
     * A null reaction encodes as -1, meaning no reaction.
     */
    public static int getInt(ReactionType reactionType) {
        if (reactionType == null) {
            return -1;
        }
        switch (reactionType) {
            case THUMB:
                return 0;
            case HEART:
                return 1;
            case LOL:
                return 2;
            case ASTONISHED:
                return 3;
            case SLEEPING:
                return 4;
            default:
                return -1;
        }

    }

    /**
     * Values outside 0 to 4, including -1, decode to null, so getInt and getType round-trip for
     * null as well.
     */
    public static ReactionType getType(int value) {
        switch (value) {
            case 0:
                return THUMB;
            case 1:
                return HEART;
            case 2:
                return LOL;
            case 3:
                return ASTONISHED;
            case 4:
                return SLEEPING;
            default:
                return null;
        }
    }

    /**
     * Each icon number differs from the reaction's code; for example, THUMB has code 0 but uses
     * emoji_1. The trailing 0 is returned only when no case matches.
     */
    public static int getIconId(ReactionType type) {
        switch (type) {
            case LOL:
                return R.drawable.emoji_2;
            case THUMB:
                return R.drawable.emoji_1;
            case HEART:
                return R.drawable.emoji_4;
            case ASTONISHED:
                return R.drawable.emoji_3;
            case SLEEPING:
                return R.drawable.emoji_5;
        }
        return 0;
    }

    public static int getIconNameId(ReactionType type) {
        switch (type) {
            case HEART:
                return R.string.emoji_heart;
            case LOL:
                return R.string.emoji_lol;
            case THUMB:
                return R.string.emoji_thumb;
            case ASTONISHED:
                return R.string.emoji_astonished;
            case SLEEPING:
                return R.string.emoji_sleeping;
        }
        return 0;
    }
}
