// Stand-in for the Hume APK channel reader (com.bytedance.hume.readapk, not served): reads the pairs of the APK Signing Block.
package com.bytedance.hume.readapk;

/** A pair: a() the first, b() the second. */
public final class e<A, B> {
    private final A first;
    private final B second;

    e(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A a() {
        return first;
    }

    public B b() {
        return second;
    }
}
