/*
 * A contract for keeping a collection of action strings: add, remove or clear them.
 */
package com.bytedance.push.interfaze;

public interface ActionListener {
    void add(String action);

    void clear();

    void remove(String action);
}
