/*
 * Holds a single int that can only be set; it starts at 0.
 */
package unnamed;

public class ValueHolder {
	
	private int value;
	
	public void setValue(int value) {
		this.value = value;
	}
}
