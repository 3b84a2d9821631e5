// Stand-in for the pickmedialib picker result (not served by any registry): the picked items.
package com.quexin.pickmedialib;

import java.util.List;

public class w {
    private final List<t> items;

    w(List<t> items) {
        this.items = items;
    }

    public boolean d() {
        return !items.isEmpty();
    }

    public List<t> c() {
        return items;
    }
}
