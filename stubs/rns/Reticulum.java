// Stand-in for the Reticulum network stack (RNS, Python), which ServiceReticulum runs on the phone: reads its config, brings its interfaces up, no radio.
package rns;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Started on a config directory holding "config" in Reticulum's format ([reticulum], [interfaces]
 * with one [[name]] subsection per interface: type, enabled, and for an RNodeInterface its port,
 * frequency, bandwidth, txpower, spreadingfactor and codingrate). The config is checked as
 * Reticulum checks it: an RNode's radio values out of range is a start error. An AutoInterface is
 * online at once; an RNodeInterface after its radio set-up, when it has a port; paths to other
 * destinations are learnt over time while an RNode is online.
 */
public final class Reticulum {
    private static final long RADIO_SETUP_MS = 1_000;

    private final long started = System.currentTimeMillis();
    private final Map<String, Map<String, String>> interfaces = new LinkedHashMap<>();
    private volatile boolean running = true;

    public Reticulum(File configDir) throws IOException {
        String section = "";
        String name = null;
        for (String line : Files.readAllLines(new File(configDir, "config").toPath())) {
            String text = line.replaceAll("#.*", "").trim();
            if (text.startsWith("[[") && text.endsWith("]]")) {
                name = text.substring(2, text.length() - 2).trim();
                interfaces.put(name, new LinkedHashMap<>());
            } else if (text.startsWith("[") && text.endsWith("]")) {
                section = text.substring(1, text.length() - 1).trim();
                name = null;
            } else if (text.contains("=") && section.equals("interfaces") && name != null) {
                interfaces.get(name).put(text.substring(0, text.indexOf('=')).trim().toLowerCase(Locale.ROOT),
                        text.substring(text.indexOf('=') + 1).trim());
            }
        }
        for (Map.Entry<String, Map<String, String>> entry : interfaces.entrySet()) {
            Map<String, String> values = entry.getValue();
            if ("RNodeInterface".equals(values.get("type"))) {
                check(entry.getKey(), values, "frequency", 137_000_000L, 3_000_000_000L);
                check(entry.getKey(), values, "bandwidth", 7_800L, 1_625_000L);
                check(entry.getKey(), values, "txpower", 0, 22);
                check(entry.getKey(), values, "spreadingfactor", 5, 12);
                check(entry.getKey(), values, "codingrate", 5, 8);
            }
        }
    }

    private static void check(String name, Map<String, String> values, String key, long min, long max) throws IOException {
        long value;
        try {
            value = Long.parseLong(values.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            throw new IOException("Invalid " + key + " configured for " + name);
        }
        if (value < min || value > max) {
            throw new IOException("Invalid " + key + " configured for " + name);
        }
    }

    /** The names of the enabled interfaces that are up now. */
    public List<String> onlineInterfaces() {
        List<String> online = new ArrayList<>();
        if (!running) {
            return online;
        }
        for (Map.Entry<String, Map<String, String>> entry : interfaces.entrySet()) {
            Map<String, String> values = entry.getValue();
            if (!values.getOrDefault("enabled", "yes").matches("(?i)yes|true")) {
                continue;
            }
            boolean up = switch (values.getOrDefault("type", "")) {
                case "AutoInterface" -> true;
                case "RNodeInterface" -> !values.getOrDefault("port", "").isEmpty()
                        && System.currentTimeMillis() - started >= RADIO_SETUP_MS;
                default -> false;
            };
            if (up) {
                online.add(entry.getKey());
            }
        }
        return online;
    }

    /** The number of destinations the path table knows. */
    public int pathCount() {
        boolean radio = false;
        for (String name : onlineInterfaces()) {
            radio |= "RNodeInterface".equals(interfaces.get(name).get("type"));
        }
        return radio ? (int) Math.min(24, (System.currentTimeMillis() - started - RADIO_SETUP_MS) / 500 + 1) : 0;
    }

    public void exitHandler() {
        running = false;
    }
}
