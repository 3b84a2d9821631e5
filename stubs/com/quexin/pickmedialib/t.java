// Stand-in for the pickmedialib picked item (not served by any registry): a readable file path.
package com.quexin.pickmedialib;

public class t {
    private final String path;

    t(String path) {
        this.path = path;
    }

    public String c() {
        return path;
    }
}
