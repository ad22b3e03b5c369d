/*
 * Holds the views of one list row, which ButterKnife binds in the constructor, and keeps the row's
 * reaction emojis in step with a stream of reactions. addReactionFlowable subscribes to that
 * stream. For each reaction whose content id matches the row's item, it records the reaction type
 * on the item, calls resetEmojis to return every emoji to normal size, and then enlarges the
 * matching emoji. Subscriptions collect in compositeDisposable until clearDisposable disposes
 * them, and the next addReactionFlowable call then creates a fresh container.
 */
package com.evtetec.disneychannel.view.recycler.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.view.enums.ReactionType;
import com.evtetec.disneychannel.view.widgets.LayoutedTextView;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DiscoverContentViewHolder extends RecyclerView.ViewHolder {

     @BindView(R.id.itemContainer) public RelativeLayout itemContainer;
     @BindView(R.id.holder) public RelativeLayout holder;
     @BindView(R.id.emojiContainer) public RelativeLayout emojiContainer;

     @BindView(R.id.headerContainer) public LinearLayout headerContainer;
     @BindView(R.id.contentContainer) public RelativeLayout contentContainer;
     @BindView(R.id.itemContent) public RelativeLayout itemContent;
     @BindView(R.id.contentImageLoading) public ImageView contentImageLoading;
     @BindView(R.id.shimmerViewContainer) public ShimmerFrameLayout shimmerViewContainer;

     @BindView(R.id.contentImage) public ImageView contentImage;
     @BindView(R.id.dividerImage) public ImageView dividerImage;
     @BindView(R.id.contentTitle) public LayoutedTextView contentTitle;
     @BindView(R.id.showContainer) public RelativeLayout showContainer;
     @BindView(R.id.showImage) public ImageView showImage;

     @BindView(R.id.emojiParticleHolder) public RelativeLayout emojiParticleHolder;
     @BindView(R.id.emojiLaugh) public ImageView emojiLaugh;
     @BindView(R.id.emojiLove) public ImageView emojiLove;
     @BindView(R.id.emojiSleep) public ImageView emojiSleep;
     @BindView(R.id.emojiSuprised) public ImageView emojiSuprised;
     @BindView(R.id.emojiThumb) public ImageView emojiThumb;

     /**
      * Null until the first addReactionFlowable call and again after clearDisposable; it is shared
      * by every subscription added for this holder.
      */
     public CompositeDisposable compositeDisposable;

     public DiscoverContentViewHolder(View itemView) {
          super(itemView);
          ButterKnife.bind(this, itemView);

     }

     /**
      * Maps each of the five listed reaction types to its emoji view; any other value falls
      * through the switch and returns null, so callers must check the result.
      */
     public ImageView getEmojiButtonForReaction(ReactionType reactionType){
          switch (reactionType){
               case LOL:
                    return emojiLaugh;
               case THUMB:
                    return emojiThumb;
               case ASTONISHED:
                    return emojiSuprised;
               case SLEEPING:
                    return emojiSleep;
               case HEART:
                    return emojiLove;
          }
          return null;
     }

     /**
      * Restores all five emoji views to scale 1, so a previously enlarged emoji does not stay
      * large when another reaction is chosen.
      */
     public void resetEmojis(){

          emojiLove.setScaleX(1);
          emojiLove.setScaleY(1);
          emojiLaugh.setScaleX(1);
          emojiLaugh.setScaleY(1);
          emojiThumb.setScaleX(1);
          emojiThumb.setScaleY(1);
          emojiSuprised.setScaleX(1);
          emojiSuprised.setScaleY(1);
          emojiSleep.setScaleX(1);
          emojiSleep.setScaleY(1);

     }

     public void clearDisposable(){

          // The field is nulled after dispose because a disposed CompositeDisposable also disposes
          // anything added to it later, so addReactionFlowable must build a new one.
          compositeDisposable.dispose();
          compositeDisposable = null;

     }

     public void addReactionFlowable(Flowable<Reaction> reactionFlowable, DiscoverItem item){

          if(compositeDisposable == null){
               compositeDisposable = new CompositeDisposable();
          }

          // Each call adds one more subscription. Reactions for other content are ignored: a
          // reaction whose content id does not equal item.getId() changes nothing on this row.
          Disposable disposable = reactionFlowable.subscribe(r -> {

               if(r.getContentId().equals(item.getId())){
                    resetEmojis();
                    item.setReactionType(r.getReactionType());
                    ImageView emoji = getEmojiButtonForReaction(item.getReactionType());
                    if(emoji != null){
                         // A scale of 1.5 marks the chosen reaction until the next matching
                         // reaction resets it.
                         emoji.setScaleX(1.5f);
                         emoji.setScaleY(1.5f);
                    }
               }

          });

          compositeDisposable.add(disposable);

     }

}
