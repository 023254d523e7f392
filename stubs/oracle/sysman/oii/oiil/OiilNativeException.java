// Stand-in for the installer's oracle.sysman.oii.oiil.OiilNativeException: a native call failed,
// its exception string naming the error (ServiceExists, ServiceDoesNotExist, ...).
package oracle.sysman.oii.oiil;

public class OiilNativeException extends Exception
{
    public OiilNativeException(String sExceptionString)
    {
        super(sExceptionString);
    }

    public String getExceptionString()
    {
        return getMessage();
    }
}
