package com.example.miaoyuelibrary;

public final class R {
    private R() {
    }
}
