/*
 * Builds track selection candidates for one group of video formats and flags each one as within or
 * beyond a pixel limit taken from the viewport. The viewport comes from the supplied point, or
 * from the selection parameters when there is none. A first pass finds the smallest format that
 * still nearly fills the viewport. A second pass wraps every format in a TrackCandidate that
 * carries that flag.
 */
package unnamed;

import android.graphics.Point;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.collect.ImmutableList;

public final class ResolutionAdaptiveSelector implements CandidateFactory {
    public final DefaultTrackSelector.Parameters config;

    public final String label;

    public final int[] groupSupport;

    public final Point viewportSize;

    public ResolutionAdaptiveSelector(DefaultTrackSelector.Parameters config, String label, int[] groupSupport, Point viewportSize) {
        this.config = config;
        this.label = label;
        this.groupSupport = groupSupport;
        this.viewportSize = viewportSize;
    }

    @Override
    public final ImmutableList createCandidates(int groupIndex, TrackGroup groups, int[] formatSupport) {
        // Support value for the group at this index.
        int support = this.groupSupport[groupIndex];
        DefaultTrackSelector.Parameters selectionConfig = this.config;
        Point point = this.viewportSize;
        int width = point != null ? point.x : selectionConfig.viewportWidth;
        int height = point != null ? point.y : selectionConfig.viewportHeight;
        boolean allowSwap = selectionConfig.viewportOrientationMayChange;
        // Smallest pixel count among formats that still nearly fill the viewport.
        int maxPixels = Integer.MAX_VALUE;
        // A MAX_VALUE dimension means no viewport limit, so maxPixels stays MAX_VALUE and every
        // format counts as within the limit.
        if (width != Integer.MAX_VALUE && height != Integer.MAX_VALUE) {
            for (int index = 0; index < groups.length; index++) {
                Format format = groups.getFormat(index);
                int formatWidth = format.width;
                int formatHeight = format.height;
                if (formatWidth > 0 && formatHeight > 0) {
                    int targetWidth;
                    int targetHeight;
                    // When orientation may change and the format's orientation differs from the
                    // viewport's, the viewport is swapped. For example, 1080x1920 becomes
                    // 1920x1080 for a landscape format.
                    if (allowSwap && (formatWidth > formatHeight) != (width > height)) {
                        targetWidth = height;
                        targetHeight = width;
                    } else {
                        targetHeight = height;
                        targetWidth = width;
                    }
                    // Comparing cross products finds the largest size with the format's aspect
                    // ratio that fits the target. For a 1280x720 format and a 1920x1080 target
                    // both products are 1382400, giving 1920x1080.
                    int scaledByHeight = formatWidth * targetHeight;
                    int scaledByWidth = formatHeight * targetWidth;
                    Point fitted = scaledByHeight >= scaledByWidth ? new Point(targetWidth, Util.ceilDivide(scaledByWidth, formatWidth)) : new Point(Util.ceilDivide(scaledByHeight, formatHeight), targetHeight);
                    int pixels = formatWidth * formatHeight;
                    // A format counts only if it is at least 98% of the fitted size on both sides.
                    // In a 1920x1080 target, 1920x1080 qualifies with 2073600 pixels but 1280x720
                    // does not.
                    if (formatWidth >= ((int) (fitted.x * 0.98f)) && formatHeight >= ((int) (fitted.y * 0.98f)) && pixels < maxPixels) {
                        maxPixels = pixels;
                    }
                }
            }
        }
        ImmutableList.Builder candidateList = ImmutableList.builder();
        for (int index = 0; index < groups.length; index++) {
            Format format = groups.getFormat(index);
            int formatWidth = format.width;
            int formatHeight;
            int pixels;
            // An unknown width or height gives -1 pixels, which fails the check whenever a limit
            // exists.
            if (formatWidth != -1 && (formatHeight = format.height) != -1) {
                pixels = formatWidth * formatHeight;
            } else {
                pixels = -1;
            }
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            candidateList.add(new TrackCandidate(groupIndex, groups, index, selectionConfig, formatSupport[index], this.label, support, withinLimit));
        }
        return candidateList.build();
    }
}
