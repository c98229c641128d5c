/*
 * Top-level upload object: a protocol version plus a StatsPayload.
 */
package unnamed;

final class StatsUpload {
    @SerializedName(name = "protocol_version")
    public int protocolVersion;

    @SerializedName
    public StatsPayload sessionData;
}
