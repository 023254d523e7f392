/*
 * Runs one phase of an action class from the command line, with inputs built the way
 * ServiceActionsTest builds them. The first argument picks the phase and the second names the
 * class, which is loaded and created by reflection. Each further name=value argument becomes a
 * (name, value) entry, placed after a leading ProgressListener entry. An action failure prints its
 * message and exits with status 1, and a usage error exits with status 2.
 */
import java.util.AbstractMap.SimpleEntry;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilDeinstallException;

/**
 * Runs one phase of an action as the installer does:
 * java -cp target/classes -Doracle.installer.scratchPath=DIR ssRunServiceAction PHASE ACTION [name=value ...]
 */
public class ssRunServiceAction
{
    public static void main(String[] args) throws Exception
    {
        // usage() ends the JVM, so later reads of args[0] and args[1] only happen when both are
        // present.
        if (args.length < 2)
            usage();
        Vector inputs = new Vector();
        inputs.add(new SimpleEntry<>("ProgressListener", new OiifrProgressActionListener()));
        for (int i = 2; i < args.length; i++)
        {
            int eq = args[i].indexOf('=');
            // An index below 1 rejects both a missing '=' (-1) and an empty name such as "=x" (0);
            // "a=" is accepted and gives an empty value.
            if (eq < 1)
                usage();
            String name = args[i].substring(0, eq);
            String value = args[i].substring(eq + 1);
            // Values are typed by name and shape: "remoteNodes=n1,n2" gives the array {"n1","n2"},
            // "retryCount=3" gives Integer 3 and "-5" gives -5, and any other value stays a
            // String; digits beyond int range make Integer.valueOf throw NumberFormatException.
            Object item = value;
            if (name.equals("remoteNodes"))
                item = value.split(",");
            else if (value.matches("-?\\d+"))
                item = Integer.valueOf(value);
            inputs.add(new SimpleEntry<>(name, item));
        }
        // The class must be on the classpath and have a no-argument constructor; otherwise
        // reflection throws out of main.
        Object action = Class.forName(args[1]).getDeclaredConstructor().newInstance();
        Vector logObjects = new Vector();
        try
        {
            // A class that lacks the interface for the chosen phase fails the cast with
            // ClassCastException, and an unknown phase falls through to usage().
            switch (args[0])
            {
                case "install": ((OiilAction) action).installAction(inputs, logObjects); break;
                case "deinstall": ((OiilAction) action).deinstallAction(inputs, logObjects); break;
                case "clone": ((OiilActionCloneCapable) action).cloneAction(inputs, logObjects); break;
                case "clusterInstall": ((OiilActionClusterOps) action).clusterInstallAction(inputs, logObjects); break;
                case "clusterDeinstall": ((OiilActionClusterOps) action).clusterDeinstallAction(inputs, logObjects); break;
                default: usage();
            }
        }
        catch (OiilActionException | OiilDeinstallException e)
        {
            // Exit status 1 keeps an action failure apart from a usage error (2); any other
            // exception leaves main uncaught.
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    private static void usage()
    {
        System.err.println("usage: ssRunServiceAction install|deinstall|clone|clusterInstall|clusterDeinstall"
                           + " ACTION [name=value ...]");
        System.exit(2);
    }
}
