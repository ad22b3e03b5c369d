// Stand-in for Leonids' ParticleSystem (not served): a small working replacement. Particles are
// ImageViews added to the parent and moved by a main-looper tick; speeds are in dp per ms.
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Each particle is its own ImageView added to the parent, and its translation is applied from
 * wherever the parent lays it out, so a parent that places children in sequence, such as a
 * LinearLayout, moves particles away from the emitter. Leonids draws all particles on one overlay
 * view instead.
 */
public class ParticleSystem {
    private static final long FRAME_MS = 16;

    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final float dpToPx;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    private float speedMin, speedMax, rotationSpeed, scaleMin = 1, scaleMax = 1, accelerationX, accelerationY;
    private int angleMin, angleMax;
    private long fadeOut;

    private static class Particle {
        ImageView view;
        long born;
        float x, y, vx, vy;
    }

    public ParticleSystem(ViewGroup parent, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = parent;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
        this.dpToPx = parent.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin * dpToPx;
        this.speedMax = speedMax * dpToPx;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        scaleMin = minScale;
        scaleMax = maxScale;
        return this;
    }

    /** dp per ms², pointing at angle degrees (0 is right, 90 is down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * dpToPx * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * dpToPx * Math.sin(Math.toRadians(angle)));
        return this;
    }

    /** Fades each particle out over its last milliseconds. */
    public ParticleSystem setFadeOut(long milliseconds) {
        fadeOut = milliseconds;
        return this;
    }

    /** Emits from the emitter's centre for emittingTime ms; the particles then live out their time. */
    public void emit(View emitter, final int particlesPerSecond, final int emittingTime) {
        int[] e = new int[2], p = new int[2];
        emitter.getLocationInWindow(e);
        parent.getLocationInWindow(p);
        final float cx = e[0] - p[0] + emitter.getWidth() / 2f;
        final float cy = e[1] - p[1] + emitter.getHeight() / 2f;
        final long start = SystemClock.uptimeMillis();
        // No handle to this runnable is kept, so emission cannot be stopped early. Leonids offers
        // stopEmitting and cancel for that.
        handler.post(new Runnable() {
            private int emitted;

            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                long elapsed = now - start;
                while (elapsed < emittingTime && emitted <= elapsed * particlesPerSecond / 1000) {
                    emitted++;
                    if (particles.size() < maxParticles) {
                        add(cx, cy, now);
                    }
                }
                move(now);
                if (elapsed < emittingTime || !particles.isEmpty()) {
                    handler.postDelayed(this, FRAME_MS);
                }
            }
        });
    }

    private void add(float cx, float cy, long now) {
        Particle particle = new Particle();
        particle.view = new ImageView(parent.getContext());
        Drawable.ConstantState state = drawable.getConstantState();
        particle.view.setImageDrawable(state != null ? state.newDrawable() : drawable);
        float scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
        particle.view.setScaleX(scale);
        particle.view.setScaleY(scale);
        particle.x = cx - drawable.getIntrinsicWidth() / 2f;
        particle.y = cy - drawable.getIntrinsicHeight() / 2f;
        float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
        double angle = Math.toRadians(angleMin + random.nextFloat() * (angleMax - angleMin));
        particle.vx = (float) (speed * Math.cos(angle));
        particle.vy = (float) (speed * Math.sin(angle));
        particle.born = now;
        particles.add(particle);
        parent.addView(particle.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void move(long now) {
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle particle = it.next();
            long age = now - particle.born;
            if (age >= timeToLive) {
                parent.removeView(particle.view);
                it.remove();
                continue;
            }
            particle.view.setTranslationX(particle.x + particle.vx * age + accelerationX * age * age / 2);
            particle.view.setTranslationY(particle.y + particle.vy * age + accelerationY * age * age / 2);
            particle.view.setRotation(rotationSpeed * age / 1000);
            long left = timeToLive - age;
            particle.view.setAlpha(left < fadeOut ? (float) left / fadeOut : 1f);
        }
    }
}
