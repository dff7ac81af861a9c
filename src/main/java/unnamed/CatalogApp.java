/*
 * Value object for one catalog entry, equal to another only when all nine fields match.
 */
package unnamed;

import java.util.Objects;

/**
 * One app of the repository's catalog: its newest version there, the APK's address, size and
 * SHA-256 (lowercase hex), and the icon's address (null without one).
 */
public final class CatalogApp {
    public final String packageName;
    public final String name;
    public final String description;
    public final String versionName;
    public final long versionCode;
    public final String apkUrl;
    public final long sizeBytes;
    /**
     * Compared case-sensitively in equals, so "ab12" and "AB12" make two unequal apps; the hash is
     * kept in lowercase for that reason.
     */
    public final String sha256;
    /**
     * The one field that may be null.
     */
    public final String iconUrl;

    public CatalogApp(String packageName, String name, String description, String versionName, long versionCode,
            String apkUrl, long sizeBytes, String sha256, String iconUrl) {
        this.packageName = packageName;
        this.name = name;
        this.description = description;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.apkUrl = apkUrl;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.iconUrl = iconUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CatalogApp)) {
            return false;
        }
        CatalogApp app = (CatalogApp) other;
        // Each string but iconUrl is compared by calling equals on this object's field, so those
        // fields must be non-null; iconUrl goes through Objects.equals, where two nulls are equal.
        return packageName.equals(app.packageName) && name.equals(app.name) && description.equals(app.description)
                && versionName.equals(app.versionName) && versionCode == app.versionCode && apkUrl.equals(app.apkUrl)
                && sizeBytes == app.sizeBytes && sha256.equals(app.sha256) && Objects.equals(iconUrl, app.iconUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares, so equal apps always give equal hashes; the
        // two longs are boxed for Objects.hash.
        return Objects.hash(packageName, name, description, versionName, versionCode, apkUrl, sizeBytes, sha256, iconUrl);
    }
}
