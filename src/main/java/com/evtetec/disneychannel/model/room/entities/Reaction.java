/*
 * Pairs a content id with the reaction type chosen for it, as a plain mutable holder.
 */
package com.evtetec.disneychannel.model.room.entities;

import com.evtetec.disneychannel.view.enums.ReactionType;

public class Reaction {
    private String contentId;
    private ReactionType reactionType;

    /**
     * Neither value is checked; both may be null.
     */
    public Reaction(String contentId, ReactionType reactionType) {
        this.contentId = contentId;
        this.reactionType = reactionType;
    }

    public String getContentId() {
        return contentId;
    }
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public ReactionType getReactionType() {
        return reactionType;
    }
    public void setReactionType(ReactionType reactionType) {
        this.reactionType = reactionType;
    }
}
