package unnamed;

/**
 * Holder class for login credentials
 *
 */
public class CredentialsHolder
{

  /**
   * This class has setters only; no getters.
   */
  private String username;
  private String password;

  public CredentialsHolder(String un, String p)
  {
    setUsername(un);
    setPassword(p);
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }
}
