package unnamed;

/**
 * Holder class for a server request token
 *
 */
public class TokenHolder
{

  /**
   * Set only in the constructor; no setter exists.
   */
  private String token;

  public TokenHolder(String token) {this.token = token; }

  public String getToken() {return token;}
}
