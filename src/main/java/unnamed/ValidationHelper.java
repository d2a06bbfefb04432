/*
 * Static checks on phone numbers plus lookup of user-facing error text. isLongEnough is a bare
 * length test that DispatchInfoView, its click listener and the call confirmation use before
 * showing or dialing a number. isValidPhone parses with libphonenumber and judges validity from
 * that. getErrorMessage turns a numeric error code into a localized string resource.
 */
package unnamed;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import android.content.Context;
import com.evdatia.app.R;

public class ValidationHelper
{
    /**
     * Determines if the given string is at least four characters long.
     * 
     * @param value the value to test
     * @return true if the given string is at least four characters long
     */
    public static boolean isLongEnough(String value)
    {
        // Starts false, so null and short inputs fall through to false.
        boolean result = false;
        
        // Length counts characters, not digits: "12-3" passes as four characters, while "123" and
        // null fail.
        if (value != null && value.length() >= 4)
            result = true;
        
        return result;
    }
    
    
    /**
     * Determines if the given string is a valid phone number.
     * 
     * @param value the value to test
     * @return true if the given string is a valid phone number (null or empty string also returns true)
     */
    public static boolean isValidPhone(String value)
    {
        // Starts true, so null or empty input counts as valid without parsing.
        boolean result = true;
        
        // Only emptiness is skipped; a whitespace-only string still goes to the parser.
        if (value != null && !value.isEmpty())
        {
            PhoneNumberUtil parser = PhoneNumberUtil.getInstance();
            // contains finds a "+" anywhere, not only at the start. With the empty region the
            // number must carry its own country code, otherwise parse throws NumberParseException.
            try
            {
                // numbers without a leading "+" are parsed as US numbers
                result = parser.isValidNumber(value.contains("+") ? parser.parse(value, "") : parser.parse(value, "US"));
            }
            catch (NumberParseException ex)
            {
                // A parse failure is printed to standard error and reported as invalid instead of
                // being propagated.
                System.err.println("NumberParseException was thrown: " + ex.toString());
                result = false;
            }
        }
        
        // Null, empty or a parsed valid number gives true; a number that parses but fails
        // validation, such as one with too few digits for its region, gives false.
        return result;
    }
    
    
    /**
     * Maps a numeric error code to its localized message: 0, 4000 to 4019 and 5001 to 5020 each
     * have their own resource, and any other code, such as 4020 or -1, gets the same text as code
     * 0.
     */
    public static String getErrorMessage(Context context, int code)
    {
        String message;
        switch (code)
        {
            // Code 0 and the default share one resource, so an unknown code cannot be told apart
            // from 0 by its text.
            case 0:
                message = context.getString(R.string.error_code_0);
                break;
            
            // The 4000 block runs without gaps from 4000 through 4019.
            case 4000:
                message = context.getString(R.string.error_code_4000);
                break;
            
            case 4001:
                message = context.getString(R.string.error_code_4001);
                break;
            
            case 4002:
                message = context.getString(R.string.error_code_4002);
                break;
            
            case 4003:
                message = context.getString(R.string.error_code_4003);
                break;
            
            case 4004:
                message = context.getString(R.string.error_code_4004);
                break;
            
            case 4005:
                message = context.getString(R.string.error_code_4005);
                break;
            
            case 4006:
                message = context.getString(R.string.error_code_4006);
                break;
            
            case 4007:
                message = context.getString(R.string.error_code_4007);
                break;
            
            case 4008:
                message = context.getString(R.string.error_code_4008);
                break;
            
            case 4009:
                message = context.getString(R.string.error_code_4009);
                break;
            
            case 4010:
                message = context.getString(R.string.error_code_4010);
                break;
            
            case 4011:
                message = context.getString(R.string.error_code_4011);
                break;
            
            case 4012:
                message = context.getString(R.string.error_code_4012);
                break;
            
            case 4013:
                message = context.getString(R.string.error_code_4013);
                break;
            
            case 4014:
                message = context.getString(R.string.error_code_4014);
                break;
            
            case 4015:
                message = context.getString(R.string.error_code_4015);
                break;
            
            case 4016:
                message = context.getString(R.string.error_code_4016);
                break;
            
            case 4017:
                message = context.getString(R.string.error_code_4017);
                break;
            
            case 4018:
                message = context.getString(R.string.error_code_4018);
                break;
            
            case 4019:
                message = context.getString(R.string.error_code_4019);
                break;
            
            // The 5000 block starts at 5001, so 5000 itself falls to the default.
            case 5001:
                message = context.getString(R.string.error_code_5001);
                break;
            
            case 5002:
                message = context.getString(R.string.error_code_5002);
                break;
            
            case 5003:
                message = context.getString(R.string.error_code_5003);
                break;
            
            case 5004:
                message = context.getString(R.string.error_code_5004);
                break;
            
            case 5005:
                message = context.getString(R.string.error_code_5005);
                break;
            
            case 5006:
                message = context.getString(R.string.error_code_5006);
                break;
            
            case 5007:
                message = context.getString(R.string.error_code_5007);
                break;
            
            case 5008:
                message = context.getString(R.string.error_code_5008);
                break;
            
            case 5009:
                message = context.getString(R.string.error_code_5009);
                break;
            
            case 5010:
                message = context.getString(R.string.error_code_5010);
                break;
            
            case 5011:
                message = context.getString(R.string.error_code_5011);
                break;
            
            case 5012:
                message = context.getString(R.string.error_code_5012);
                break;
            
            case 5013:
                message = context.getString(R.string.error_code_5013);
                break;
            
            case 5014:
                message = context.getString(R.string.error_code_5014);
                break;
            
            case 5015:
                message = context.getString(R.string.error_code_5015);
                break;
            
            case 5016:
                message = context.getString(R.string.error_code_5016);
                break;
            
            case 5017:
                message = context.getString(R.string.error_code_5017);
                break;
            
            case 5018:
                message = context.getString(R.string.error_code_5018);
                break;
            
            case 5019:
                message = context.getString(R.string.error_code_5019);
                break;
            
            case 5020:
                message = context.getString(R.string.error_code_5020);
                break;
            
            default:
                message = context.getString(R.string.error_code_0);
        }
        
        return message;
    }
}
