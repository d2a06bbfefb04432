package unnamed;

/**
 * Bus event for an out-of-service-area answer
 *
 *
 */
public class OutOfServiceAreaEvent
{

  private ErrorResponse error;

  /**
   * A null error is stored as given.
   */
  public OutOfServiceAreaEvent(ErrorResponse error)
  {
    setError(error);
  }

  public ErrorResponse getError()
  {
    return error;
  }

  public void setError(ErrorResponse error)
  {
    this.error = error;
  }
}
