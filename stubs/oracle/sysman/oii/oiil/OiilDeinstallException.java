// Stand-in for the installer's oracle.sysman.oii.oiil.OiilDeinstallException: a deinstall phase failed.
package oracle.sysman.oii.oiil;

public class OiilDeinstallException extends Exception
{
    public OiilDeinstallException(String sId, String sMessage)
    {
        super(sId + ": " + sMessage);
    }
}
