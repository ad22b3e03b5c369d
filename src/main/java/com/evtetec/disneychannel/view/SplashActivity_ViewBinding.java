/*
 * Connects SplashActivity to its layout. The constructor looks up the splash image, background
 * holder and container, assigns the first two to the activity's fields, and gives all three a
 * debounced listener that calls backGroundClicked. The views are kept so unbind can detach the
 * listeners and clear the fields, and unbind may run only once.
 */
package com.evtetec.disneychannel.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View view2131165513;

    private View view2131165231;

    private View view2131165266;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the lookup root, so all three ids must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing, and castView fails
        // when the view has another type.
        view = Utils.findRequiredView(source, R.id.splashBackground, "field 'imageView' and method 'backGroundClicked'");
        target.imageView = Utils.castView(view, R.id.splashBackground, "field 'imageView'", ImageView.class);
        view2131165513 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls backGroundClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backGroundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.backroundHolder, "field 'backgroundHolder' and method 'backGroundClicked'");
        target.backgroundHolder = Utils.castView(view, R.id.backroundHolder, "field 'backgroundHolder'", RelativeLayout.class);
        view2131165231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backGroundClicked();
            }
        });
        // The container gets only the click handler; no field receives it.
        view = Utils.findRequiredView(source, R.id.container, "method 'backGroundClicked'");
        view2131165266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backGroundClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.backgroundHolder = null;

        // Removing the listeners stops the views from reaching the activity through this binding.
        view2131165513.setOnClickListener(null);
        view2131165513 = null;
        view2131165231.setOnClickListener(null);
        view2131165231 = null;
        view2131165266.setOnClickListener(null);
        view2131165266 = null;
    }
}
