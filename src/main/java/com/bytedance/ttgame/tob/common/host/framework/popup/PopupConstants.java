/*
 * Holds two integer constants, 1 and 99, for code that implements or references this interface.
 */
package com.bytedance.ttgame.tob.common.host.framework.popup;

public interface PopupConstants {


    int FIRST_VALUE = 1;

    int SECOND_VALUE = 99;

}
