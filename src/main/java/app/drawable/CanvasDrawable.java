/*
 * Declares a VectorDrawableCommon subclass that adds no fields or methods of its own.
 */
package app.drawable;

public class CanvasDrawable extends VectorDrawableCommon {
}
