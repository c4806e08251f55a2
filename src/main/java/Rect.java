/**
 * Mutable holder for four public int edges: left, top, right and bottom.
 */
public final class Rect {

	public int left;
	public int top;
	public int right;
	public int bottom;
    
    public Rect() {
    }
}
