package com.selvator.paperplanes.model;

/**
 * One drawer row: an icon, a title and, when count is not null, a counter.
 */
public class DrawerItem {

    private int icon;
    private String title;
    private String count;

    public DrawerItem(int icon, String title, String count) {
        this.icon = icon;
        this.title = title;
        this.count = count;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    /**
     * Only null hides the counter. A count of "0" is still shown.
     */
    public boolean isCounterVisible() {
        return count != null;
    }
}
