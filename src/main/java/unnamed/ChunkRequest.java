package unnamed;

/**
 * Holds the format, chunk id and data source for one chunk.
 */
public final class ChunkRequest extends DensityUtils {
  public final Format format;
  public final String chunkId;
  public final ChannelPredicate dataSource;

  public ChunkRequest(Format format, String chunkId, ChannelPredicate dataSource) {
    this.format = format;
    this.chunkId = chunkId;
    this.dataSource = dataSource;
  }
}
