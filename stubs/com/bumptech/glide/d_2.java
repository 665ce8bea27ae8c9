// A shrunk helper class: j reads a JSON value as a string, null for a missing key or a JSON null.
package com.bumptech.glide;

import j7.p_2;

public final class d_2 {
    private d_2() {}

    public static String j(p_2 value) { return value == null || value.element.isJsonNull() ? null : value.k(); }
}
