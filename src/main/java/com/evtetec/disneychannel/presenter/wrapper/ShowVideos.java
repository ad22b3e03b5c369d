/*
 * Mutable holder for one show's tab: the Show, its Theme, a current flag and the DiscoverItems
 * added to it in order.
 */
package com.evtetec.disneychannel.presenter.wrapper;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.entities.Theme;

import java.util.ArrayList;

/**
 * Container for all videos for a particular tab(show).
 */
public class ShowVideos {

    private Show show;
    private Theme theme;
    /**
     * Starts empty and is never replaced; getItems returns this same list, so changes made by
     * callers show up here.
     */
    private ArrayList<DiscoverItem> items = new ArrayList<DiscoverItem>();
    /**
     * Defaults to false until setCurrent is called.
     */
    private boolean isCurrent;

    public Show getShow() {
        return show;
    }

    public void setShow(Show show) {
        this.show = show;
    }

    public ArrayList<DiscoverItem> getItems() {
        return items;
    }

    public void addItem(DiscoverItem item) {
        items.add(item);
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }
}
