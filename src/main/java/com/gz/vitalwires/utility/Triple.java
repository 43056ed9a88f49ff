package com.gz.vitalwires.utility;

import java.io.Serializable;

/**
 * Three values kept together (e.g. a product group's name, image and downloaded image path); the
 * third can be replaced later.
 */
public class Triple<A, B, C> implements Serializable {

    private final A first;
    private final B second;
    private C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }

    public void setThird(C third) {
        this.third = third;
    }
}
