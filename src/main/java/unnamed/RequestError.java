/*
 * Holds one error: numeric errorCode and errorId plus message and description as public fields,
 * with title and body reachable only through accessors. Both constructors assign through the
 * setters.
 */
package unnamed;

public class RequestError {

  private String title;

  private String body;

  /**
   * Public alongside its accessors; ReverseGeocodeErrorListener fills it with the request's status
   * code and sets errorId to 0.
   */
  public int errorCode;

  public int errorId;

  public String message;

  public String description;

  /**
   * Leaves title and body null.
   */
  public RequestError(int errorCode, int errorId, String message, String description) {
    setErrorCode(errorCode);
    setErrorId(errorId);
    setMessage(message);
    setDescription(description);
  }

  /**
   * Same as the four-argument form, plus title and body.
   */
  public RequestError(int errorCode, int errorId, String message, String description, String title, String body) {
    setErrorCode(errorCode);
    setErrorId(errorId);
    setMessage(message);
    setDescription(description);
    setTitle(title);
    setBody(body);
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public int getErrorId() {
    return errorId;
  }

  public void setErrorId(int errorId) {
    this.errorId = errorId;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }
}
