/*
 * Pairs a name with an on/off flag; the constructor routes both through the setters, so either can
 * be read or changed later.
 */
package unnamed;

/**
 * Holder class for a named boolean value
 *
 */
public class NamedFlag
{

  private String name;
  private boolean active;

  public NamedFlag(String name, boolean active)
  {
    setName(name);
    setActive(active);
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isActive()
  {
    return active;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }
}
