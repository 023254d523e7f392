// Stand-in for the installer's oracle.sysman.oii.oiix.OiixServiceOps, its bridge to the Windows
// service manager. The services are kept in services.properties in the folder that the system
// property oracle.installer.scratchPath names, read and written on each call. One entry a service:
// the key is its name on this machine, node/name on a cluster node; the value is its state
// (stopped or running) and what it was created with, never the password.
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Objects;
import java.util.Properties;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;

public class OiixServiceOps
{
    private static final String STOPPED = "stopped";
    private static final String RUNNING = "running";

    public static void ntCreateService(String sExeName, String sServiceName)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        ntCreateServiceAdvanced(sExeName, sServiceName, 0, 0, 0, 0, "", "", "", sServiceName);
    }

    public static void ntCreateServiceAdvanced(String sExeName, String sServiceName, int access,
                                               int serviceType, int startType, int errorControl,
                                               String deps, String startName, String password,
                                               String sDisplayName)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        ntCreateServiceAdvanced(sExeName, sServiceName, access, serviceType, startType, errorControl,
                                deps, startName, password, sDisplayName, null);
    }

    /** Creates the service on each of the nodes, given as "a|b|", or on this machine when null. */
    public static void ntCreateServiceAdvanced(String sExeName, String sServiceName, int access,
                                               int serviceType, int startType, int errorControl,
                                               String deps, String startName, String password,
                                               String sDisplayName, String sNodes)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        String created = STOPPED + "; exe=" + sExeName + "; displayName=" + sDisplayName
            + "; access=" + access + "; serviceType=" + serviceType + "; startType=" + startType
            + "; errorControl=" + errorControl + "; dependencies=" + Objects.toString(deps, "")
            + "; startName=" + Objects.toString(startName, "");
        change(sServiceName, sNodes, null, created);
    }

    public static void ntDeleteService(String sServiceName)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        ntDeleteService(sServiceName, null);
    }

    public static void ntDeleteService(String sServiceName, String sNodes)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        change(sServiceName, sNodes, "", null);
    }

    public static void ntStartService(String sServiceName)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        ntStartService(sServiceName, null);
    }

    public static void ntStartService(String sServiceName, String sNodes)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        change(sServiceName, sNodes, STOPPED, RUNNING);
    }

    public static void ntStopService(String sServiceName)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        ntStopService(sServiceName, null);
    }

    public static void ntStopService(String sServiceName, String sNodes)
        throws OiipgPlatformNotSupportedException, OiilNativeException
    {
        change(sServiceName, sNodes, RUNNING, STOPPED);
    }

    /**
     * Moves each addressed service from the state 'from' to the entry 'to': from null creates it,
     * from "" takes any state, to null deletes it. Nothing is written unless all of them can move.
     */
    private static void change(String sServiceName, String sNodes, String from, String to)
        throws OiilNativeException
    {
        File file = new File(System.getProperty("oracle.installer.scratchPath"), "services.properties");
        Properties services = new Properties();
        try
        {
            if (file.exists())
                try (InputStream in = new FileInputStream(file)) { services.load(in); }
            String[] keys = (sNodes == null) ? new String[] { sServiceName } : sNodes.split("\\|");
            for (String key : keys)
            {
                if (sNodes != null)
                    key = key + "/" + sServiceName;
                String old = services.getProperty(key);
                if (from == null)
                {
                    if (old != null)
                        throw new OiilNativeException("ServiceExists");
                    services.setProperty(key, to);
                }
                else if (old == null)
                    throw new OiilNativeException("ServiceDoesNotExist");
                else if (to == null)
                    services.remove(key);
                else if (!old.startsWith(from))
                    throw new OiilNativeException(RUNNING.equals(to) ? "ServiceAlreadyRunning" : "ServiceNotActive");
                else
                    services.setProperty(key, to + old.substring(from.length()));
            }
            try (OutputStream out = new FileOutputStream(file)) { services.store(out, "NT services"); }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
