package b.s.a.a;

/**
 * Base of CanvasDrawable; it declares no members.
 */
public class a_2 {
}
