/* Stand-in for AMap's search SDK (its input-tip service cannot be had here): one suggestion for typed text. */
package com.amap.api.services.help;

/**
 * Only the name is kept here, while AMap's tip also carries a point, an address and a district.
 */
public class Tip {
    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
