/*
 * Stores a label string and a value string, set by the constructor through the setters and
 * replaceable later by calling them again.
 */
package unnamed;

/**
 * Holder class for a key-value pair
 *
 */
public class LabelValueHolder
{
  private String label;
  private String value;

  public LabelValueHolder(String label, String value)
  {
    setLabel(label);
    setValue(value);
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setValue(String value)
  {
    this.value = value;
  }
}
