// Stand-in for the pickmedialib picker request (not served by any registry): what to pick and how many.
package com.quexin.pickmedialib;

public class v {
    boolean imagesOnly;
    int maxCount = 1;

    public v h() {
        imagesOnly = true;
        return this;
    }

    public v i(int count) {
        maxCount = count;
        return this;
    }
}
