package unnamed;

/**
 * Holder class for a trip record
 *
 */

public class TripRecord
{

  /**
   * Only enabled has a getter; the counts and label are set here but never read within this class.
   */
  private int primaryCount;
  private int secondaryCount;
  private String label;
  private boolean enabled;

  public TripRecord(int pc, int sc, String l, boolean e)
  {
    setPrimaryCount(pc);
    setSecondaryCount(sc);
    setLabel(l);
    setEnabled(e);
  }

  public void setPrimaryCount(int c)
  {
    primaryCount = c;
  }

  public void setSecondaryCount(int c)
  {
    secondaryCount = c;
  }

  public void setLabel(String l)
  {
    label = l;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean e)
  {
    enabled = e;
  }
}
