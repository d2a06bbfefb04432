/*
 * Checks text against Android's email address pattern; null fails, and empty text passes only when
 * the field is optional.
 */
package unnamed;

import android.util.Patterns;

public class EmailValidator extends TextValidator {

    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean validate(CharSequence s, boolean required) {
        return (!required && s.length() == 0) || isValid(s.toString());
    }
}
