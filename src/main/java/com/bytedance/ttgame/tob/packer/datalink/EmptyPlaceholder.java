/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.bytedance.ttgame.tob.packer.datalink;

public class EmptyPlaceholder {
}
