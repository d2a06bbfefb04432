package unnamed;

/**
 * Holder class for an error message to show
 *
 */
public class ErrorMessageHolder
{

  /**
   * Set only in the constructor; no setter exists.
   */
  private String message;

  public ErrorMessageHolder(String message) {this.message = message; }

  public String getMessage() {return message;}
}
