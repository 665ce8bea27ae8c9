package config;

/** The credentials the user entered, used where a profile carries none. */
public final class DefaultClientData {
    private final String username;
    private final String password;
    private final String uuid;

    /**
     * No checks: each value is returned exactly as given, null or empty included.
     */
    public DefaultClientData(String username, String password, String uuid) {
        this.username = username;
        this.password = password;
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getUuid() {
        return uuid;
    }
}
