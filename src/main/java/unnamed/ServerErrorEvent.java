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

  public ServerErrorEvent(int statusCode, int errorId, String message, boolean enabled)
  {
    setStatusCode(statusCode);
    setErrorId(errorId);
    setMessage(message);
    setEnabled(enabled);
  }

  public void setStatusCode(int statusCode)
  {
    this.statusCode = statusCode;
  }

  public void setErrorId(int errorId)
  {
    this.errorId = errorId;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
}
