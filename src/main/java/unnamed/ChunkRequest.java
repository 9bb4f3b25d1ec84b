package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * The result launcher MainActivity registers: launches the contract under its key in the registry.
 */
public final class ChunkRequest extends ActivityResultLauncher {
  public final ResultRegistry registry;
  public final String key;
  public final ChannelPredicate contract;

  public ChunkRequest(ResultRegistry registry, String key, ChannelPredicate contract) {
    this.registry = registry;
    this.key = key;
    this.contract = contract;
  }

  @Override
  public void launch(Object input, ActivityOptionsCompat options) {
    registry.launch(key, input, options);
  }

  @Override
  public void unregister() {
    registry.remove(key);
  }

  @Override
  public ActivityResultContract getContract() {
    return contract;
  }
}
