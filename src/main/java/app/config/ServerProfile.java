/*
 * Base for every connection profile: it holds the fields all modes share and serialises them.
 * toJson first calls the subclass's createJson for the mode-specific entries, then adds the shared
 * entries to that same object and returns it as text. The first seven fields are fixed at
 * construction, while auth, mode, urlCheckUser, icon and category can be replaced through setters.
 */
package app.config;

import app.category.Category;
import app.connection.Auth;
import j7.s_2;

import java.util.Objects;

public abstract class ServerProfile {
    /**
     * Identity and listing fields are final, so changing id, name or status needs a new profile
     * object.
     */
    private final int id;
    private final String userId;
    private final int categoryId;
    private final String name;
    private final String description;
    private final String status;
    private final int sorter;
    /**
     * These five fields have setters, so a profile can be edited in place, and toJson writes their
     * current values.
     */
    private Auth auth;
    private String mode;
    private String urlCheckUser;
    private String icon;
    private Category category;

    public ServerProfile(int id, String userId, int categoryId, String name, String description, String status, int sorter, Auth auth, String mode, String urlCheckUser, String icon, Category category) {
        this.id = id;
        this.userId = userId;
        this.categoryId = categoryId;
        this.name = name;
        this.description = description;
        this.status = status;
        this.sorter = sorter;
        this.auth = auth;
        this.mode = mode;
        this.urlCheckUser = urlCheckUser;
        this.icon = icon;
        this.category = category;
    }

    /**
     * toJson adds the shared entries to whatever this returns. A shared or cached object would
     * therefore collect those entries across calls, so each call should return a new object.
     */
    public abstract s_2 createJson();

    public final Auth getAuth() {
        return this.auth;
    }

    public final Category getCategory() {
        return this.category;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSorter() {
        return this.sorter;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUrlCheckUser() {
        return this.urlCheckUser;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Objects.equals makes a null status give false instead of throwing. The match is exact and
     * case-sensitive, so "active" or "ACTIVE " also give false.
     */
    public final boolean isActive() {
        return Objects.equals(this.status, "ACTIVE");
    }

    public final void setAuth(Auth auth) {
        this.auth = auth;
    }

    public final void setCategory(Category category) {
        this.category = category;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setUrlCheckUser(String urlCheckUser) {
        this.urlCheckUser = urlCheckUser;
    }

    /**
     * createJson runs first and the shared keys are written after it, so for any key set in both
     * places the shared value is written last. category and auth must be non-null, because their
     * toJson is called.
     */
    public final String toJson() {
        s_2 json = createJson();
        json.p("id", Integer.valueOf(this.id));
        json.s("user_id", this.userId);
        json.p("category_id", Integer.valueOf(this.categoryId));
        // A null category gives NullPointerException here; ConfigParser passes the result of
        // Category's fromJson in every mode.
        json.n("category", this.category.toJson());
        json.s("name", this.name);
        json.s("description", this.description);
        json.s("status", this.status);
        json.p("sorter", Integer.valueOf(this.sorter));
        // Same rule for auth: calling setAuth(null) makes every later toJson fail at this line.
        json.n("auth", this.auth.toJson());
        // mode, icon and url_check_user carry any setter changes made since construction.
        json.s("mode", this.mode);
        json.s("icon", this.icon);
        json.s("url_check_user", this.urlCheckUser);
        String result = json.toString();
        return result;
    }
}
