package unnamed;

/**
 * Customized exception class thrown when attempting to access a
 * verbiage item not defined in code or strings.xml
 *
 */
public class MissingVerbiageException extends RuntimeException
{

  /**
   * Unchecked, so callers of verbiage lookups need not declare it.
   */
  public MissingVerbiageException()
  {
    super("No verbiage defined. Please create backup verbiage in string.xml");
  }
}
