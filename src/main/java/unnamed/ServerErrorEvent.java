package unnamed;

/**
 * Bus event for a server error answer
 *
 */

public class ServerErrorEvent
{

  /**
   * Only enabled has a getter; the status, error id and message are set here but never read within
   * this class.
   */
  private int statusCode;
  private int errorId;
  private String message;
  private boolean enabled;

  public ServerErrorEvent(int statusCode, int errorId, String message, boolean e)
  {
    setStatusCode(statusCode);
    setErrorId(errorId);
    setMessage(message);
    setEnabled(e);
  }

  public void setStatusCode(int c)
  {
    statusCode = c;
  }

  public void setErrorId(int c)
  {
    errorId = c;
  }

  public void setMessage(String l)
  {
    message = l;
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
