// Stand-in for the installer's oracle.sysman.oii.oiix.OiixProgressListener: takes an action's progress lines.
package oracle.sysman.oii.oiix;

public interface OiixProgressListener
{
    void setStatus(String status);
}
