/*
 * Text loading pair: getTexts passes key-to-view and key-to-default-id maps, and setTexts receives
 * texts keyed by view.
 */
package com.evtetec.disneychannel.view.interfaces;

import android.widget.TextView;

import java.util.HashMap;

public interface IResourceUsingView {

    void getTexts(HashMap<String, TextView> views, HashMap<String, Integer> defaultValuesIds);

    void setTexts(HashMap<TextView, String> texts);
}
