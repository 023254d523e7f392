// Stand-in for the installer's oracle.sysman.oii.oiil.OiilActionClusterOps: an action run on cluster nodes.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilActionClusterOps
{
    void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException;

    void clusterDeinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException;
}
