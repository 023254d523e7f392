// Stand-in for the installer's oracle.sysman.oii.oiil.OiilActionException: an install phase failed.
package oracle.sysman.oii.oiil;

public class OiilActionException extends Exception
{
    public OiilActionException(String sId, String sMessage)
    {
        super(sId + ": " + sMessage);
    }
}
