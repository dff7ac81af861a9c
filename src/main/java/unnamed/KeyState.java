package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gathers the pages of a QR text split by showQrCode ("KRYPTOS:n/total:chunk"). A page with
 * another total than the pages already held starts a new text. Text without the prefix is taken
 * whole.
 */
public final class KeyState {
    private static final Pattern PAGE = Pattern.compile("KRYPTOS:(\\d{1,4})/(\\d{1,4}):");
    private String[] pages;
    private int received;

    /**
     * Returns the whole text once every page is in (the pages joined in order, nothing trimmed),
     * the scanned text itself when it carries no page prefix, and null while pages are missing.
     */
    public synchronized String add(String scanned) {
        Matcher matcher = PAGE.matcher(scanned);
        if (!matcher.lookingAt()) {
            return scanned;
        }
        int number = Integer.parseInt(matcher.group(1));
        int total = Integer.parseInt(matcher.group(2));
        if (number < 1 || number > total) {
            return scanned;
        }
        if (pages == null || pages.length != total) {
            pages = new String[total];
            received = 0;
        }
        if (pages[number - 1] == null) {
            received++;
        }
        pages[number - 1] = scanned.substring(matcher.end());
        if (received < total) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String page : pages) {
            text.append(page);
        }
        pages = null;
        received = 0;
        return text.toString();
    }

    /** Pages held for the text being gathered. */
    public synchronized int received() {
        return received;
    }

    /** Page count of the text being gathered, 0 when none is. */
    public synchronized int total() {
        return pages == null ? 0 : pages.length;
    }
}
