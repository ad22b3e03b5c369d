package com.evtetec.disneychannel.model;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

/**
 * One shared relay, so every observer of key codes sees the same stream.
 */
public class RemoteControlManager {

    private static RemoteControlManager instance;

    public static RemoteControlManager getInstance() {
        if (instance == null) {
            instance = new RemoteControlManager();
        }
        return instance;
    }

    /**
     * Hot observable: subscribers only receive key codes published after they subscribed.
     */
    private PublishSubject<Integer> subject = PublishSubject.create();

    /**
     * Delivered synchronously, on the caller's thread, to the current subscribers.
     */
    public void setKeyCode(Integer keyCode) {
        subject.onNext(keyCode);
    }

    /**
     * Key codes are buffered if the subscriber cannot keep up.
     */
    public Flowable<Integer> getKeyCodeChanges() {
        return subject.toFlowable(BackpressureStrategy.BUFFER);
    }

}
