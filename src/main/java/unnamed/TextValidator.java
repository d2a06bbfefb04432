/*
 * Subclasses implement validate and may fill value, which getValue returns.
 */
package unnamed;

public abstract class TextValidator {
   protected String value;

   public String getValue() {
      return value;
   }

   public abstract boolean validate(CharSequence s, boolean required);
}
