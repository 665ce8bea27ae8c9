package userapi;

import java.util.ArrayList;
import java.util.List;

import model.ConfigEntry;

/** The app config as the user service returns it (JSON). */
public final class ConfigReply {
    /**
     * Starts empty, so a new reply, or stored JSON without this field, yields an empty list.
     */
    public List<ConfigEntry> configList = new ArrayList<>();
}
