package com.evtetec.disneychannel.view.animator;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for view holders that run their own add and remove animations. The pre hooks default to
 * no-ops, so subclasses override only the ones they need.
 */
public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    public AnimateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Before animate-adding from list
     */
    public void preAnimateAddImpl() {
    }

    /**
     * Animate-adding this view holder's information
     */
    public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);

    /**
     * Animate-removing this view holder's information
     */
    public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);

    /**
     * Before animate-removing from list
     */
    public void preAnimateRemoveImpl() {
    }

}
