package unnamed;

/**
 * Holder class for an active user session
 *
 *
 */
public class SessionHolder
{

  private ErrorResponse session;

  /**
   * A null session is stored as given.
   */
  public SessionHolder(ErrorResponse s)
  {
    setSession(s);
  }

  public ErrorResponse getSession()
  {
    return session;
  }

  public void setSession(ErrorResponse session)
  {
    this.session = session;
  }
}
