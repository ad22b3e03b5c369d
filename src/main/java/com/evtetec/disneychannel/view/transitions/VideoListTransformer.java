/*
 * Animates ViewPager pages as they scroll. Each page fades out with its distance from the current
 * position. When a page has a video list and it moves more than 1.5 pages away, the list is reset
 * to its first item. When a page has a player control button, the button slides diagonally by a
 * screen height per page of offset. Bound views are cached per page in a PageHolder stored in the
 * view's tag, so ButterKnife binds each page only once.
 */
package com.evtetec.disneychannel.view.transitions;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.DisneyChannelApp;

public class VideoListTransformer implements ViewPager.PageTransformer {
    /**
     * Full screen height in pixels, read once per transformer from the application context; it
     * scales the button offset.
     */
    final private int rowHeight = DisneyChannelApp.getContext().getResources().getDisplayMetrics().heightPixels;
    private final float positionOffset;

    public VideoListTransformer() {
        this.positionOffset = 0;
    }

    @Override
    public void transformPage(View view, float position) {
        // positionOffset is always 0 here, so widthFactor equals position, for example -1 for the
        // page one step to the left.
        final float widthFactor = position - positionOffset;
        float y = (rowHeight * widthFactor);


        PageHolder holder;
        // The tag is taken to be a PageHolder; a page already tagged with some other object would
        // fail this cast.
        if (view.getTag() != null) {
            holder = (PageHolder) view.getTag();
        } else {
            holder = new PageHolder(view);
            view.setTag(holder);
        }

        // Alpha drops linearly: position 0 gives 1, 0.75 gives 0.5, and 1.5 or beyond gives 0 or
        // below.
        view.setAlpha(1 - (Math.abs(widthFactor) / 1.5f));
        if (holder.list != null) {
            // The reset runs on every transform while the page stays out of range, not only once.
            if (Math.abs(widthFactor) > 1.5) {
                holder.list.scrollToPosition(0);
            }
        }
        if (holder.playerControlBtn != null) {
            // With a screen height of 1920 and position -0.5, y is -960, so the button moves 960
            // left and 960 down; at +0.5 it moves 960 left and 960 up.
            holder.playerControlBtn.setTranslationX(Math.abs(y) * -1);
            holder.playerControlBtn.setTranslationY(y * -1);
            // The button fades faster than its page and is fully transparent at one page away.
            holder.playerControlBtn.setAlpha(1 - Math.abs(widthFactor));
        }
    }

    public class PageHolder {
        // Bound by VideoListTransformer$PageHolder_ViewBinding
        RecyclerView list;
        View playerControlBtn;

        public PageHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
