/*
 * Vertical panel with a header row, holding a bold title and a close glyph, above a scrollable
 * list of label and value rows that describe the current playback. The constructor builds the
 * fixed layout once, taking the background and colours from the suppliers. showMediaInfo clears
 * the rows and rebuilds them on each call. It turns a MediaInfo into strings through
 * MediaFormatUtils and the local helpers, joins the parts of each row with " / " and falls back to
 * "--" when nothing is known. The close button appears only once a listener is installed.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;


import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

/** Media-info table shown as a playback overlay. */
public final class MediaInfoOverlay extends LinearLayout {

    /**
     * Holds one child per row; showMediaInfo empties it first, so every call replaces the rows
     * instead of appending to them.
     */
    public final LinearLayout infoContainer;
    public final TextView closeButton;
    /**
     * Read again for every label view, so a supplier that starts returning another colour affects
     * the rows built by the next showMediaInfo.
     */
    public final ValueSupplier<Integer> textColorSupplier;
    /**
     * Colours the close glyph, the placeholder line and every value view; only the close glyph
     * keeps the colour read at construction.
     */
    public final ValueSupplier<Integer> themeSupplier;

    public MediaInfoOverlay(final MainActivity activity,
            final ValueSupplier<Drawable> backgroundSupplier,
            final ValueSupplier<Integer> themeSupplier,
            final ValueSupplier<Integer> textColorSupplier) {
        super(activity);
        this.themeSupplier = themeSupplier;
        this.textColorSupplier = textColorSupplier;

        // 标题栏：左侧标题，右侧关闭按钮
        final TextView title = new TextView(activity);
        title.setText(activity.getString(R.string.playback_overlay_media_info));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setIncludeFontPadding(false);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.WHITE);

        closeButton = new TextView(activity);
        closeButton.setText("×");
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setIncludeFontPadding(false);
        closeButton.setVisibility(GONE); // 默认隐藏，直到 setOnCloseClicked 被调用
        // onCloseClicked is read at click time, so swapping listeners needs no rebinding, and
        // clicks while it is null do nothing.
        closeButton.setOnClickListener(v -> {
            if (onCloseClicked != null) {
                onCloseClicked.invoke();
            }
        });

        infoContainer = new LinearLayout(activity);
        infoContainer.setOrientation(VERTICAL);

        setOrientation(VERTICAL);
        // The panel is padded 8dp at the sides, 4dp at the top and 5dp at the bottom; the header
        // is 22dp tall, and the title's zero width with weight 1 fills whatever the 22dp-square
        // close glyph leaves.
        final int pad = DensityUtils.dp(8);
        setPadding(pad, DensityUtils.dp(4), pad, DensityUtils.dp(5));
        final LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(title, new LayoutParams(0, DensityUtils.dp(22), 1));
        header.addView(closeButton, new LayoutParams(DensityUtils.dp(22), DensityUtils.dp(22)));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp(22)));
        // The rows scroll when the area the panel opens in is shorter than they are.
        final ScrollView rowsScroll = new ScrollView(activity);
        rowsScroll.addView(infoContainer);
        addView(rowsScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(backgroundSupplier.get());
        title.setTextColor(Color.WHITE);
        closeButton.setTextColor(themeSupplier.get());
    }

    /** Null-safe: shows a placeholder line when no info is available. */
    public void showMediaInfo(final MediaInfo info) {
        infoContainer.removeAllViews();
        if (info == null) {
            final TextView line = new TextView(getContext());
            line.setText(line.getContext().getString(R.string.playback_overlay_media_info_unavailable));
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            line.setGravity(Gravity.CENTER);
            line.setIncludeFontPadding(false);
            line.setTextColor(themeSupplier.get());
            line.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp(18)));
            infoContainer.addView(line);
            return;
        }

        // Every part string here may be null; join drops nulls, so a missing part leaves no empty
        // slot between separators.
        final String resolution = resolveResolution(info);
        final String videoCodec = MediaFormatUtils.formatCodec(info.videoFormat);
        final String videoFps = MediaFormatUtils.formatFrameRate(info.videoFormat != null ? info.videoFormat.frameRate : null);
        final String videoBitrate = MediaFormatUtils.formatBitrate(
                info.videoFormat != null && info.videoFormat.bitrate != null
                        ? Long.valueOf(info.videoFormat.bitrate.longValue()) : null);
        final String videoHdr = MediaFormatUtils.formatDetails(info.videoFormat);

        final String audioCodec = MediaFormatUtils.formatCodec(info.audioFormat);
        final String audioChannels = resolveAudioChannels(info.audioFormat);
        final String audioSampleRate = resolveAudioSampleRate(info.audioFormat);
        final String audioBitrate = MediaFormatUtils.formatBitrate(
                info.audioFormat != null && info.audioFormat.bitrate != null
                        ? Long.valueOf(info.audioFormat.bitrate.longValue()) : null);
        final String audioModel = MediaFormatUtils.formatDetails(info.audioFormat);

        final java.util.List<InfoRow> rows = CollectionsKt.createListBuilder();
        // The channel is shown as given, without the "--" fallback the other rows use.
        rows.add(new InfoRow("频道", info.channel));
        rows.add(new InfoRow("类型", ifEmpty(join(new String[] {
                info.mediaType != null ? info.mediaType.name() : null,
                info.streamType != null ? info.streamType.name() : null}, " / "), "--")));
        rows.add(new InfoRow("线路", ifEmpty(info.route, "--")));
        // A bitrate formatted as "--" becomes null so it is left out of the line rather than shown
        // among real values; if no part remains, ifEmpty shows a single "--".
        rows.add(new InfoRow("视频", ifEmpty(join(new String[] {
                resolution, videoCodec, videoFps,
                "--".equals(videoBitrate) ? null : videoBitrate,
                videoHdr}, " / "), "--")));
        rows.add(new InfoRow("音频", ifEmpty(join(new String[] {
                audioCodec, audioChannels, audioSampleRate,
                "--".equals(audioBitrate) ? null : audioBitrate,
                audioModel}, " / "), "--")));
        rows.add(new InfoRow("解码器", ifEmpty(formatDecoder(info.decoderName), "--")));
        rows.add(new InfoRow("动态范围", ifEmpty(join(new String[] {
                info.videoFormat != null ? info.videoFormat.colorTransfer : null,
                info.videoFormat != null ? info.videoFormat.colorStandard : null}, " / "), "--")));
        // Shows the raw playbackState value, then 播放中 when playing is true, otherwise 未播放.
        rows.add(new InfoRow("播放状态",
                info.playbackState + " / " + (info.playing ? "播放中" : "未播放")));
        // 缓冲时长
        final long bufferDurationMs = Math.max(0, info.bufferedPositionMs - info.positionMs);
        rows.add(new InfoRow("缓冲",
                bufferDurationMs == 0 ? "--" : String.format(Locale.US, "%.1f", bufferDurationMs / 1000.0) + " s"));
        // 网速：用 MediaFormatUtils 统一格式
        rows.add(new InfoRow("网速", MediaFormatUtils.formatBitrate(info.networkSpeed)));
        // 延迟：用 MediaFormatUtils 统一格式
        final String latencyStr = MediaFormatUtils.formatLatency(info.latency);
        // A null latency string is shown as "--".
        rows.add(new InfoRow("延迟", latencyStr != null ? latencyStr : "--"));
        // The statistics rows appear only when stats exist; every count in them must be non-null,
        // since intValue() is called on each one.
        if (info.stats != null) {
            // 解复用码率：仅在大于 0 且与网速不同时显示
            if (info.stats.demuxBitrate != null && info.stats.demuxBitrate.longValue() > 0
                    && (info.networkSpeed == null || info.stats.demuxBitrate.longValue() != info.networkSpeed.longValue())) {
                rows.add(new InfoRow("解复用码率",
                        MediaFormatUtils.formatBitrateValue(info.stats.demuxBitrate.longValue())));
            }
            rows.add(new InfoRow("视频统计", info.stats.videoDecodedCount.intValue() + "解码 / "
                    + info.stats.videoRenderedCount.intValue() + "显示 / "
                    + info.stats.videoDroppedCount.intValue() + "丢帧"));
            rows.add(new InfoRow("音频统计", info.stats.audioDecodedCount.intValue() + "解码 / "
                    + info.stats.audioPlayedCount.intValue() + "播放 / "
                    + info.stats.audioLostCount.intValue() + "丢失"));
            rows.add(new InfoRow("流统计", info.stats.corruptedCount.intValue() + "损坏 / "
                    + info.stats.discontinuityCount.intValue() + "不连续"));
        }
        // Each row becomes a horizontal line holding a right-aligned bold 52dp label and a value
        // that fills the remaining width 6dp further right, kept to one line and ellipsized at the
        // end.
        for (final InfoRow row : CollectionsKt.build(rows)) {
            final LinearLayout line = new LinearLayout(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            final TextView key = new TextView(line.getContext());
            key.setText(row.label);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            key.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            key.setIncludeFontPadding(false);
            key.setTypeface(Typeface.DEFAULT_BOLD);
            key.setTextColor(textColorSupplier.get());
            line.addView(key, new LayoutParams(DensityUtils.dp(52), DensityUtils.dp(15)));
            final TextView value = new TextView(line.getContext());
            value.setText(row.value);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            value.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            value.setIncludeFontPadding(false);
            value.setMaxLines(1);
            value.setEllipsize(TextUtils.TruncateAt.END);
            // Stream values render in a monospace font so technical values align;
            // the key column stays bold.
            value.setTypeface(Typeface.MONOSPACE);
            value.setTextColor(themeSupplier.get());
            final LayoutParams valueParams = new LayoutParams(0, DensityUtils.dp(15), 1);
            valueParams.leftMargin = DensityUtils.dp(6);
            line.addView(value, valueParams);
            infoContainer.addView(line);
        }
    }

    private String resolveResolution(final MediaInfo info) {
        // Prefer the reported video size, else the format's resolution
        if (info.videoSize != null && info.videoSize.width > 0 && info.videoSize.height > 0) {
            return info.videoSize.width + "x" + info.videoSize.height;
        }
        // The format's dimensions are only checked for null, not for being positive as the
        // reported size is.
        if (info.videoFormat != null && info.videoFormat.width != null && info.videoFormat.height != null) {
            return info.videoFormat.width + "x" + info.videoFormat.height;
        }
        return null;
    }

    private String resolveAudioChannels(final TrackFormat format) {
        // A missing or non-positive count returns null so the audio line simply omits it; 2
        // becomes "2ch".
        if (format == null || format.channelCount == null || format.channelCount <= 0) {
            return null;
        }
        return format.channelCount + "ch";
    }

    private String resolveAudioSampleRate(final TrackFormat format) {
        if (format == null || format.sampleRate == null || format.sampleRate <= 0) {
            return null;
        }
        // Integer division truncates, so 44100 becomes "44kHz" and 48000 becomes "48kHz".
        return (format.sampleRate / 1000) + "kHz";
    }

    /**
     * A null name returns null, so the decoder row shows "--"; a blank name shows "unknown" with
     * its label, while classifyCodec still sees the raw name.
     */
    private String formatDecoder(final String rawDecoderName) {
        if (rawDecoderName == null) {
            return null;
        }
        final String stripped = StringsKt.isBlank(rawDecoderName) ? null : rawDecoderName;
        final String base = stripped != null ? stripped : "unknown";
        final CodecType codec = AppHelpers.classifyCodec(rawDecoderName);
        return base + " [" + codec.label + "]";
    }

    private String join(final String[] parts, final String separator) {
        // Only the non-null parts reach the joiner.
        return JoinUtils.joinToString(ArraysKt.filterNotNull(parts), separator, null, null, null, 62);
    }

    private String ifEmpty(final String value, final String fallback) {
        // Whitespace-only strings also fall back, not just null ones.
        return value == null || StringsKt.isBlank(value) ? fallback : value;
    }

    public CloseListener getOnCloseClicked() {
        return onCloseClicked;
    }

    /**
     * The button's visibility follows the listener, so passing null hides it again.
     */
    public void setOnCloseClicked(final CloseListener listener) {
        this.onCloseClicked = listener;
        closeButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /**
     * Assigning this field directly changes what a click invokes but leaves the button's
     * visibility as it was; setOnCloseClicked updates both.
     */
    public CloseListener onCloseClicked;
}
