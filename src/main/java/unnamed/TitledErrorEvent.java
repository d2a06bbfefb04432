package unnamed;

/**
 * An error with a title and a body to show
 *
 */
public class TitledErrorEvent
{

  /**
   * This class has setters only; no getters.
   */
  private String title;
  private String body;

  public TitledErrorEvent(String title, String body)
  {
    setTitle(title);
    setBody(body);
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setBody(String body)
  {
    this.body = body;
  }
}
