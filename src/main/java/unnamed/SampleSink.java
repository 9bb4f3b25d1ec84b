/*
 * Declares callbacks that hand extracted media to a track: its Format, timestamps, per-sample
 * metadata with optional CryptoData, and sample bytes either supplied in a ParsableByteArray or
 * pulled from a DataReader.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public interface SampleSink {
	void writeSampleMetadata(long time, int flags, int size, int offset, TrackOutput.CryptoData extras);

	void writeSampleData(ParsableByteArray data, int length, int mode);

	int readSampleData(DataReader input, int length, boolean allowEndOfInput);

	void setFormat(Format format);

	void onTimestamp(long time);

	void writeData(int length, ParsableByteArray data);

	int readData(DataReader input, int length, boolean allowEndOfInput);
}
