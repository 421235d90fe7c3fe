package brisanor.cam;

/**
 * The camera's frames arrive turned a quarter; drawn at this angle with the -height offset, they
 * stand upright.
 */
class ImageRotation
{
    static final double angle = -Math.PI / 2;
}
