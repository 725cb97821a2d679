package app.drawable;

/**
 * Base of CanvasDrawable; it declares no members.
 */
public class VectorDrawableCommon {
}
