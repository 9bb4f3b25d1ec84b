/*
 * Adapts one result-registry entry to the ActivityResultLauncher API. Launch and unregister are
 * forwarded to the registry under the stored key, and the stored contract is returned as the
 * launcher's contract.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * The result launcher MainActivity registers: the registry, the key and the contract it launches.
 */
public final class ChunkRequest extends ActivityResultLauncher {
  public final ResultRegistry format;
  public final String chunkId;
  public final ChannelPredicate dataSource;

  public ChunkRequest(ResultRegistry format, String chunkId, ChannelPredicate dataSource) {
    this.format = format;
    this.chunkId = chunkId;
    this.dataSource = dataSource;
  }

  @Override
  public void launch(Object input, ActivityOptionsCompat options) {
    // Input and options pass through unchanged; chunkId alone picks the registry entry.
    format.launch(chunkId, input, options);
  }

  @Override
  public void unregister() {
    format.remove(chunkId);
  }

  @Override
  public ActivityResultContract getContract() {
    return dataSource;
  }
}
