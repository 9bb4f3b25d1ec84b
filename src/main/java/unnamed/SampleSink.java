package unnamed;

public interface SampleSink {
	void writeSampleMetadata(long time, int flags, int size, int offset, il2 extras);

	void writeSampleData(ue1 data, int length, int mode);

	int readSampleData(kx input, int length, boolean allowEndOfInput);

	void setFormat(he0 format);

	void onTimestamp(long time);

	/**
	 * writeData takes the length before the data, the reverse of writeSampleData.
	 */
	void writeData(int length, ue1 data);

	int readData(kx input, int length, boolean allowEndOfInput);
}
