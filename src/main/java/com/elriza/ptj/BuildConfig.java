package com.elriza.ptj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
