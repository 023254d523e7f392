// Stand-in for the installer's oracle.sysman.oii.oiix.OiixFunctionOps: list helpers.
package oracle.sysman.oii.oiix;

public class OiixFunctionOps
{
    public static String implodeList(String[] list, String separator)
    {
        return String.join(separator, list);
    }
}
