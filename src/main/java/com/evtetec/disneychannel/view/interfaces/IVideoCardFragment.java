/*
 * Text-using MVP view that shows or hides player controls and configures playback with or without
 * an ad tag.
 */
package com.evtetec.disneychannel.view.interfaces;

public interface IVideoCardFragment extends IResourceUsingMVPView {

    void hidePlayerControls();

    void showPlayerControls();

    void configKalturaWithAd(String adTag);

    void configKalturaWithoutAd();
}
