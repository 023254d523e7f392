// Stand-in for the installer's oracle.sysman.oii.oiil.OiilLibraryHelper: reads an action's named inputs.
package oracle.sysman.oii.oiil;

import java.util.Map;
import java.util.Vector;

public class OiilLibraryHelper
{
    /** The value of the input named param, an input being a (key, value) Map.Entry; null if none. */
    public static Object retItem(Vector inputs, String param)
    {
        for (Object input : inputs)
        {
            Map.Entry entry = (Map.Entry) input;
            if (param.equals(entry.getKey()))
                return entry.getValue();
        }
        return null;
    }
}
