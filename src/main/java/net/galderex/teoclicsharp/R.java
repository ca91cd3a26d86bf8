package net.galderex.teoclicsharp;

public final class R {
    private R() {
    }
}
