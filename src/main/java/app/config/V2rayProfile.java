package app.config;

import app.category.Category;
import app.connection.Auth;
import j7.s_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** A V2Ray profile; its JSON adds the V2Ray configuration text. */
public class V2rayProfile extends ServerProfile {
    private final String v2ray;

    public V2rayProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, String v2ray, Auth auth, String mode, String urlCheckUser, String icon, Category category) {
        super(id, userId, categoryId, name, description, status, sorter, auth, mode, urlCheckUser, icon, category);
        this.v2ray = v2ray;
    }

    // Default-arguments constructor: mask bit 9 sets mode to "V2RAY".
    public V2rayProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, String v2ray, Auth auth, String mode, String urlCheckUser, String icon, Category category, int defaultsMask, DefaultConstructorMarker marker) {
        // The v2ray text comes before auth, making mode the tenth parameter, so its bit is 9
        // (512).
        this(id, userId, categoryId, name, description, status, sorter, v2ray, auth, (defaultsMask & 512) != 0 ? "V2RAY" : mode, urlCheckUser, icon, category);
    }

    @Override
    public s_2 createJson() {
        // A fresh object, not the parent's, so "v2ray" is its only key.
        s_2 json = new s_2();
        json.s("v2ray", this.v2ray);
        return json;
    }
}
