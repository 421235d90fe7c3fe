package brisanor.cam;

/**
 * Ascending bounds of the motion score's histogram buckets. The score of a slice runs from 0 to
 * 765 per pixel; the bounds grow by about half each step, so that quiet scenes still spread.
 */
class HistogramBounds
{
    static final float[] values = {0F, 0.5F, 1F, 1.5F, 2F, 3F, 4F, 6F, 8F, 11F, 16F, 22F, 32F, 45F, 64F, 90F,
            128F, 181F, 256F, 362F, 450F, 600F, 765F};
}
