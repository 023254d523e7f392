/*
 * Checks that OiActionNtServicesRes.getString returns the text for known message and description
 * keys, and returns the key itself for a key with no entry.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OiActionNtServicesResTest
{
    @Test public void keysFoundDescribedAndUnknown()
    {
        assertEquals("Starting service {0}", OiActionNtServicesRes.getString("S_STARTSERVICE_PROG_MSG"));
        assertEquals("The service {0} cannot be stopped: it is not running.",
                     OiActionNtServicesRes.getString("StopServiceNotActiveException_desc"));
        assertEquals("CreateNoSuchErrorException_desc", OiActionNtServicesRes.getString("CreateNoSuchErrorException_desc"));
    }
}
