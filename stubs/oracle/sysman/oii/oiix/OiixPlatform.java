// Stand-in for the installer's oracle.sysman.oii.oiix.OiixPlatform: reports 64-bit Windows (233).
package oracle.sysman.oii.oiix;

public class OiixPlatform
{
    public static int getCurrentPlatform()
    {
        return 233;
    }
}
