// Stand-in for the installer's oracle.sysman.oii.oiio.oiiol.OiiolTextLogger: the install log.
package oracle.sysman.oii.oiio.oiiol;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OiiolTextLogger
{
    public static void appendException(Exception e, Level level)
    {
        Logger.getLogger("oracle.sysman.oii").log(level, e.toString(), e);
    }
}
