/*
 * Holds a mutable count with an active flag. The no-argument constructor leaves count at 0 and
 * active false, and both setters accept any value.
 */
package com.ss.android.bytedcert.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ActionState {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int count;

    /**
     * The explicit false only restates the default, which the two-argument constructor then
     * overwrites.
     */
    private boolean active = false;

    public ActionState() {
    }

    public ActionState(int count, boolean active) {
        this.count = count;
        this.active = active;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
