// Stand-in for the installer's oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps, the remote
// operations on Windows cluster nodes: it hands each node's operation to OiixServiceOps.
package oracle.sysman.oii.oiip.osd.win32;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiix.OiixServiceOps;

public class OiipwClusterWindowsOps
{
    private interface NodeOp
    {
        void run(String sNodes) throws OiilNativeException, OiipgPlatformNotSupportedException;
    }

    public static void createServiceOnNodes(String sExeName, String sServiceName, int access,
                                            String[] nodes) throws OiipgRemoteOpsException
    {
        onNodes(nodes, n -> OiixServiceOps.ntCreateServiceAdvanced(sExeName, sServiceName, access,
                                                                    0, 0, 0, "", "", "", sServiceName, n));
    }

    public static void deleteServiceOnNodes(String sServiceName, String[] nodes) throws OiipgRemoteOpsException
    {
        onNodes(nodes, n -> OiixServiceOps.ntDeleteService(sServiceName, n));
    }

    public static void startServiceOnNodes(String sServiceName, String[] nodes) throws OiipgRemoteOpsException
    {
        onNodes(nodes, n -> OiixServiceOps.ntStartService(sServiceName, n));
    }

    public static void stopServiceOnNodes(String sServiceName, String[] nodes) throws OiipgRemoteOpsException
    {
        onNodes(nodes, n -> OiixServiceOps.ntStopService(sServiceName, n));
    }

    private static void onNodes(String[] nodes, NodeOp op) throws OiipgRemoteOpsException
    {
        for (String node : nodes)
        {
            try
            {
                op.run(node + "|");
            }
            catch (OiilNativeException | OiipgPlatformNotSupportedException e)
            {
                throw new OiipgRemoteOpsException("Node " + node + ": " + e.getMessage());
            }
        }
    }
}
