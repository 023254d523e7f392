// Stand-in for the installer's oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException: an operation on a cluster node failed.
package oracle.sysman.oii.oiip.oiipg;

public class OiipgRemoteOpsException extends Exception
{
    public OiipgRemoteOpsException(String sMessage)
    {
        super(sMessage);
    }

    public String getErrorMessage()
    {
        return getMessage();
    }
}
