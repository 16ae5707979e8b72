package com.example.my_aar;

public final class R {

    private R() {
    }

}
