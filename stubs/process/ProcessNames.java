// The current process's name before API 28 (no Application.getProcessName): read from /proc/self/cmdline.
package process;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ProcessNames {
    private ProcessNames() {}

    /** The process name, or null when it can't be read. */
    public static String currentName() {
        try {
            String line = new String(Files.readAllBytes(Paths.get("/proc/self/cmdline")), StandardCharsets.UTF_8);
            int end = line.indexOf('\0');
            String name = end < 0 ? line : line.substring(0, end);
            return name.isEmpty() ? null : name;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
