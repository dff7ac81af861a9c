// Stand-in for com.wireguard.config.Config of WireGuard's tunnel library: a wg-quick configuration read from its text.
package com.wireguard.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.wireguard.crypto.Key;

/**
 * The [Interface] section and the [Peer] sections, each as its key/value lines (keys in lower
 * case). Parsing checks what the library checks first: known sections, key = value lines, an
 * interface private key and a public key for every peer, each a valid base64 key.
 */
public final class Config {
    private final Map<String, String> interfaceSection;
    private final List<Map<String, String>> peers;

    private Config(Map<String, String> interfaceSection, List<Map<String, String>> peers) {
        this.interfaceSection = interfaceSection;
        this.peers = peers;
    }

    public static Config parse(InputStream stream) throws IOException {
        return parse(new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)));
    }

    public static Config parse(BufferedReader reader) throws IOException {
        Map<String, String> interfaceSection = null;
        List<Map<String, String>> peers = new ArrayList<>();
        Map<String, String> section = null;
        String line;
        while ((line = reader.readLine()) != null) {
            int comment = line.indexOf('#');
            String text = (comment >= 0 ? line.substring(0, comment) : line).trim();
            if (text.isEmpty()) {
                continue;
            }
            if (text.equalsIgnoreCase("[Interface]")) {
                section = interfaceSection = new LinkedHashMap<>();
            } else if (text.equalsIgnoreCase("[Peer]")) {
                section = new LinkedHashMap<>();
                peers.add(section);
            } else {
                int equals = text.indexOf('=');
                if (section == null || equals <= 0) {
                    throw new IOException("ligne de configuration invalide : " + text);
                }
                section.put(text.substring(0, equals).trim().toLowerCase(Locale.ROOT), text.substring(equals + 1).trim());
            }
        }
        if (interfaceSection == null || !interfaceSection.containsKey("privatekey")) {
            throw new IOException("section [Interface] sans PrivateKey");
        }
        Key.fromBase64(interfaceSection.get("privatekey"));
        for (Map<String, String> peer : peers) {
            if (!peer.containsKey("publickey")) {
                throw new IOException("section [Peer] sans PublicKey");
            }
            Key.fromBase64(peer.get("publickey"));
        }
        return new Config(interfaceSection, peers);
    }

    /** A value of the [Interface] section by its key (any case), or null. */
    public String getInterface(String key) {
        return interfaceSection.get(key.toLowerCase(Locale.ROOT));
    }

    /** The [Peer] sections, keys in lower case. */
    public List<Map<String, String>> getPeers() {
        return Collections.unmodifiableList(peers);
    }
}
