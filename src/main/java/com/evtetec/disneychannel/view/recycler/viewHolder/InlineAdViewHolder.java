/*
 * Row holder for an inline ad: ButterKnife fills the four annotated view fields in the
 * constructor, and the PublisherAdView is supplied separately.
 */
package com.evtetec.disneychannel.view.recycler.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class InlineAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.adholder) public RelativeLayout adholder;
    @BindView(R.id.adBackground) public ImageView adBackground;
    @BindView(R.id.adContainer) public RelativeLayout adContainer;
    @BindView(R.id.dividerImage) public ImageView dividerImage;

    /**
     * Not bound from the layout; stays null until setAdView is called.
     */
    public PublisherAdView adView;


    public InlineAdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only stores the reference; it does not place the view in adContainer.
     */
    public void setAdView(PublisherAdView adView){
        this.adView = adView;
    }

}
