package unnamed;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import android.content.Context;

/**
 * Checks for input fields, and a mapping from numeric error codes to localized messages.
 */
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
        boolean result = false;
        
        // Null counts as too short, so callers may pass unchecked values. For example "abcd"
        // passes and "abc" fails.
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
        // Starts as true, so a null or empty phone is accepted. Only a non-empty value is parsed.
        boolean result = true;
        
        if (value != null && !value.isEmpty())
        {
            PhoneNumberUtil parser = PhoneNumberUtil.getInstance();
            // contains matches a "+" anywhere in the value, not only in the first position.
            try
            {
                // numbers without a leading "+" are parsed as US numbers
                result = parser.isValidNumber(value.contains("+") ? parser.parse(value, "") : parser.parse(value, "US"));
            }
            catch (NumberParseException ex)
            {
                // A parse failure is logged to stderr and reported as invalid. It is never thrown
                // to the caller.
                System.err.println("NumberParseException was thrown: " + ex.toString());
                result = false;
            }
        }
        
        return result;
    }
    
    
    /**
     * Returns the message string for an error code. Code 0 and any unlisted code give the same
     * message.
     */
    public static String getErrorMessage(Context context, int code)
    {
        String message;
        // Codes 4000 to 4019 and 5001 to 5020 each map to a string resource. Codes such as 5000,
        // negatives and anything else take the default branch, which reuses the resource of code
        // 0.
        switch (code)
        {
            case 0:
                message = context.getString(2131231160);
                break;
            
            case 4000:
                message = context.getString(2131231161);
                break;
            
            case 4001:
                message = context.getString(2131231162);
                break;
            
            case 4002:
                message = context.getString(2131231163);
                break;
            
            case 4003:
                message = context.getString(2131231164);
                break;
            
            case 4004:
                message = context.getString(2131231165);
                break;
            
            case 4005:
                message = context.getString(2131231166);
                break;
            
            case 4006:
                message = context.getString(2131231167);
                break;
            
            case 4007:
                message = context.getString(2131231168);
                break;
            
            case 4008:
                message = context.getString(2131231169);
                break;
            
            case 4009:
                message = context.getString(2131231170);
                break;
            
            case 4010:
                message = context.getString(2131231171);
                break;
            
            case 4011:
                message = context.getString(2131231172);
                break;
            
            case 4012:
                message = context.getString(2131231173);
                break;
            
            case 4013:
                message = context.getString(2131231174);
                break;
            
            case 4014:
                message = context.getString(2131231175);
                break;
            
            case 4015:
                message = context.getString(2131231176);
                break;
            
            case 4016:
                message = context.getString(2131231177);
                break;
            
            case 4017:
                message = context.getString(2131231178);
                break;
            
            case 4018:
                message = context.getString(2131231179);
                break;
            
            case 4019:
                message = context.getString(2131231180);
                break;
            
            case 5001:
                message = context.getString(2131231181);
                break;
            
            case 5002:
                message = context.getString(2131231182);
                break;
            
            case 5003:
                message = context.getString(2131231183);
                break;
            
            case 5004:
                message = context.getString(2131231184);
                break;
            
            case 5005:
                message = context.getString(2131231185);
                break;
            
            case 5006:
                message = context.getString(2131231186);
                break;
            
            case 5007:
                message = context.getString(2131231187);
                break;
            
            case 5008:
                message = context.getString(2131231188);
                break;
            
            case 5009:
                message = context.getString(2131231189);
                break;
            
            case 5010:
                message = context.getString(2131231190);
                break;
            
            case 5011:
                message = context.getString(2131231191);
                break;
            
            case 5012:
                message = context.getString(2131231192);
                break;
            
            case 5013:
                message = context.getString(2131231193);
                break;
            
            case 5014:
                message = context.getString(2131231194);
                break;
            
            case 5015:
                message = context.getString(2131231195);
                break;
            
            case 5016:
                message = context.getString(2131231196);
                break;
            
            case 5017:
                message = context.getString(2131231197);
                break;
            
            case 5018:
                message = context.getString(2131231198);
                break;
            
            case 5019:
                message = context.getString(2131231199);
                break;
            
            case 5020:
                message = context.getString(2131231200);
                break;
            
            default:
                message = context.getString(2131231160);
        }
        
        return message;
    }
}
