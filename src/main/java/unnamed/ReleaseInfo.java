package unnamed;

/**
 * One release as the update server describes it (PlaceholderDataSource.parseRelease). The
 * download URL is already resolved against the address the JSON came from.
 */
public final class ReleaseInfo {
    public final String id;
    public final String flavor;
    public final String track;
    public final String versionName;
    public final int versionCode;
    public final String notes;
    public final String fileName;
    public final long sizeBytes;
    public final String sha256;
    public final String downloadUrl;

    public ReleaseInfo(String id, String flavor, String track, String versionName, int versionCode, String notes,
            String fileName, long sizeBytes, String sha256, String downloadUrl) {
        this.id = id;
        this.flavor = flavor;
        this.track = track;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.notes = notes;
        this.fileName = fileName;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.downloadUrl = downloadUrl;
    }
}
