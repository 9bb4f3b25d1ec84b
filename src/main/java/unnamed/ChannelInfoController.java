/*
 * Fills the banner view for the tracked channel. bindChannel writes the name (with the number
 * prefix if set), the programme on now, the format text and the logo. refresh repeats that after
 * the player reports a new videoSize or videoFormat. Logo URLs are remembered per channel id in
 * logoCache, and URLs that failed to load are remembered so they are hidden afterwards.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.VideoSize;

import java.time.ZonedDateTime;
import java.util.Map;

import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;

/**
 * Fills the channel banner: number and name, logo (the channel detail's logo, else the
 * channel's), the programme on now and the video format once the player reports it.
 */
public final class ChannelInfoController {
    public final InfoViewHandle viewHandle;
    /**
     * Keyed by EPG id, else tvg id, as bindLogo looks them up. It may be null.
     */
    public Map channelDetails;
    public String fingerprint;
    public final LogoCache logoCache = new LogoCache();
    public final ChannelTracker tracker = new ChannelTracker();
    /**
     * When set, it prefixes the name with two spaces, for example "12  News".
     */
    public String channelNumber;
    public VideoSize videoSize;
    public TrackFormat videoFormat;

    public ChannelInfoController(InfoViewHandle viewHandle) {
        this.viewHandle = viewHandle;
    }

    /** Rebinds the tracked channel in place, as when its format or details changed. */
    public void refresh() {
        // Does nothing until a channel has been tracked.
        MediaLabel channel = (MediaLabel) tracker.channel;
        if (channel != null) {
            bindChannel(channel);
        }
    }

    public void bindChannel(MediaLabel channel) {
        ChannelInfoView view = (ChannelInfoView) viewHandle.view;
        view.nameView.setText(channelNumber != null ? channelNumber + "  " + channel.name : channel.name);
        view.nameView.setVisibility(View.VISIBLE);
        String programme = null;
        ZonedDateTime now = ZonedDateTime.now();
        // The first slot covering now wins, with start inclusive and end exclusive. It shows as
        // the formatted start time, two spaces, then the title. With no match the line is hidden.
        for (ProgramSlot slot : channel.programmes) {
            if (!slot.start.isAfter(now) && slot.end.isAfter(now)) {
                programme = slot.start.format(DensityUtils.TIME_FORMATTER) + "  " + slot.title;
                break;
            }
        }
        view.programmeView.setText(programme);
        view.programmeView.setVisibility(programme != null ? View.VISIBLE : View.GONE);
        String format = formatText();
        view.formatView.setText(format);
        view.formatView.setVisibility(format != null ? View.VISIBLE : View.GONE);
        bindLogo(view, channel);
    }

    /**
     * Joins the parts with two spaces, for example "1920x1080  codec  rate". A size with a zero or
     * negative side is left out. It returns null when no part is known, which hides the format
     * line.
     */
    private String formatText() {
        StringBuilder text = new StringBuilder();
        if (videoSize != null && videoSize.width > 0 && videoSize.height > 0) {
            text.append(videoSize.width).append('x').append(videoSize.height);
        }
        String codec = MediaFormatUtils.formatCodec(videoFormat);
        if (codec != null) {
            text.append(text.length() > 0 ? "  " : "").append(codec);
        }
        String frameRate = MediaFormatUtils.formatFrameRate(videoFormat != null ? videoFormat.frameRate : null);
        if (frameRate != null) {
            text.append(text.length() > 0 ? "  " : "").append(frameRate);
        }
        return text.length() > 0 ? text.toString() : null;
    }

    private void bindLogo(ChannelInfoView view, MediaLabel channel) {
        // The EPG id is preferred over the tvg id as the details key.
        String key = channel.epgId != null ? channel.epgId : channel.tvgId;
        // Once a URL is cached for a channel id it is reused, and the details are not re-read on
        // later binds.
        String url = (String) logoCache.entries.get(channel.id);
        if (url == null) {
            ChannelDetail detail = key != null && channelDetails != null ? (ChannelDetail) channelDetails.get(key) : null;
            url = detail != null && detail.logo != null ? detail.logo : channel.logoUrl;
            if (url != null) {
                logoCache.entries.put(channel.id, url);
            }
        }
        // A URL that failed before is hidden without another load attempt.
        if (url == null || logoCache.failures.containsKey(url)) {
            view.logoTarget.currentUrl = null;
            view.logoView.setImageDrawable(null);
            view.logoView.setVisibility(View.GONE);
            return;
        }
        view.logoView.setVisibility(View.VISIBLE);
        // The same URL already targeted means the image is loaded or loading, so no second request
        // is queued.
        if (url.equals(view.logoTarget.currentUrl)) {
            return;
        }
        view.logoTarget.currentUrl = url;
        view.loadedLogos.add(url);
        String failedUrl = url;
        ImageLoader loader = PlaceholderDataSource.getSharedImageLoader(view.getContext());
        loader.enqueue(new ImageRequest.Builder(view.getContext()).data(url).target(view.logoView)
                .listener(request -> Unit.INSTANCE, request -> Unit.INSTANCE, (request, error) -> {
                    logoCache.failures.put(failedUrl, Boolean.TRUE);
                    return Unit.INSTANCE;
                }, (request, result) -> Unit.INSTANCE).build());
    }
}
