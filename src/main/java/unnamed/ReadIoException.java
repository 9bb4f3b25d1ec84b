package unnamed;

import androidx.media3.datasource.DataSourceException;

import java.io.IOException;

public final class ReadIoException extends DataSourceException {
  /**
   * Passes message, IOException cause and reason code straight to DataSourceException.
   */
  public ReadIoException(String message, IOException cause, int reason) {
    super(message, cause, reason);
  }
}
