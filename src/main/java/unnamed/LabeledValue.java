/*
 * Pairs a text label with an integer count; the label starts as null and the count as 0.
 */
package unnamed;

public class LabeledValue {

	private String label;
	private int count;
	
	public LabeledValue() {
		super();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	
}
