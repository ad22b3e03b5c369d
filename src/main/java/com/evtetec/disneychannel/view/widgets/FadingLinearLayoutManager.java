/*
 * A LinearLayoutManager that only adds a context-only constructor; its layout behaviour is
 * inherited unchanged.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FadingLinearLayoutManager extends LinearLayoutManager {
    public FadingLinearLayoutManager (Context context){
        super(context);
    }

}
