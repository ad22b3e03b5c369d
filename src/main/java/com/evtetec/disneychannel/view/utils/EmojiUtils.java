/*
 * Plays the press and release animations for a reaction emoji and reports the reaction to Omniture
 * analytics. The on animation scales the image up to 1.5 times with a bounce while a short burst
 * of the reaction's icon rises from it as particles inside the parent layout. The off animation
 * bounces the scale back from 1.5 to 1. trackEmojiAction gathers the discover item's fields and
 * sends one track action through the OmnitureUtils singleton.
 */
package com.evtetec.disneychannel.view.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.enums.ReactionType;
import com.plattysoft.leonids.ParticleSystem;

public class EmojiUtils {

    public static void showEmojiOnAnimation(ImageView imageView,
                                            RelativeLayout parentLayout, ReactionType reactionType) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f);
        ObjectAnimator imageTitleButtonAnimation = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhScaleX, pvhScaleY);
        imageTitleButtonAnimation.setInterpolator(new BounceInterpolator());
        imageTitleButtonAnimation.setDuration(1000);
        // The particles use the icon resource for the reaction, so each reaction type bursts its
        // own image.
        final int resId = ReactionType.getIconId(reactionType);
        showParticleAnim(imageView, parentLayout, resId);
        imageTitleButtonAnimation.start();
    }

    private static void showParticleAnim(ImageView imageView, RelativeLayout parentLayout, int resId) {
        final Drawable drawable = ResourcesCompat.getDrawable(DisneyChannelApp.getContext().getResources(), resId, null);
        if(drawable != null) {
            // At most 10 particles live at once, each for 1000 ms. Emit releases 8 per second from
            // the image view for 1200 ms, at speeds up to 0.3 and angles from -45 to -135 degrees,
            // which point upward on screen. A small acceleration toward 90 degrees pulls them
            // down, and they fade over 150 ms.
            ParticleSystem ps = new ParticleSystem(parentLayout, 10, drawable, 1000);
            ps.setSpeedModuleAndAngleRange(0f, 0.3f, -45, -135)
                    .setRotationSpeed(0)
                    .setScaleRange(0.2f, 1.2f)
                    .setAcceleration(0.000005f, 90)
                    .setFadeOut(150)
                    .emit(imageView, 8, 1200);
        }
    }

    public static void showEmojiOffAnimation(ImageView imageView, ReactionType reactionType) {
        if (imageView == null) {
            return;
        }

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1f);
        ObjectAnimator imageTitleButtonAnimation = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhScaleX, pvhScaleY);
        imageTitleButtonAnimation.setInterpolator(new BounceInterpolator());
        imageTitleButtonAnimation.setDuration(1000);
        imageTitleButtonAnimation.start();
    }

    public static void trackEmojiAction(DiscoverItem discoverItem, String channelName, ReactionType type) {
        if (discoverItem == null) {
            return;
        }

        int resId = ReactionType.getIconNameId(type);
        // A reaction with no name resource sends an empty icon string instead of looking up
        // resource 0.
        String icon = resId != 0 ? DisneyChannelApp.getContext().getResources().getString(resId) : "";
        // The ranking sent is one-based: ReactionType.getInt plus one.
        int ranking = ReactionType.getInt(type) + 1;
        String productName = discoverItem.getDimgShortCode();
        String studioName = discoverItem.getPropertyName();
        String clipName = OmnitureUtils.getPromoValueForDiscoverItem(discoverItem, DisneyChannelApp.getContext().getResources());
        String styleId = discoverItem.getId();
        String clipUrl = discoverItem.getContentImageUrl();

        OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionForEmoticon(channelName, icon, ranking, clipName, productName, studioName, clipUrl, styleId);
        OmnitureUtils.getInstance().trackAction(trackAction);
    }
}
