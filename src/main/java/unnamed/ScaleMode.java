package unnamed;

/** Video scale: fit, crop (fill), stretch, or a fixed aspect ratio. */
public enum ScaleMode {
    FIT,
    CROP,
    STRETCH,
    RATIO_16_9,
    RATIO_4_3
}
