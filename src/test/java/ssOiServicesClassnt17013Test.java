/*
 * Calls ssOiServicesClassnt17013's create, advanced create, start, stop and delete methods against
 * services.properties in a temporary folder. It checks the entries recorded for each service and
 * that a failed call throws OiilNativeException carrying the error string.
 */
import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.sysman.oii.oiil.OiilNativeException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The native bridge, through the native library stand-in that the build makes. */
public class ssOiServicesClassnt17013Test
{
    @Rule public TemporaryFolder scratch = new TemporaryFolder();

    @Test public void nativeCallsChangeTheServiceTable() throws Exception
    {
        // The property is set before the object is made, so every call reads and writes the table
        // in this test's folder.
        System.setProperty("oracle.installer.scratchPath", scratch.getRoot().getPath());
        ssOiServicesClassnt17013 services = new ssOiServicesClassnt17013();
        services.ntCreateService("a.exe", "A");
        services.ntCreateServiceAdvanced("b.exe", "B", 983551, 16, 2, 1, "Tcpip", "LocalSystem", "secret", "Service B");
        services.ntStartService("B");
        Properties table = new Properties();
        try (InputStream in = new FileInputStream(scratch.getRoot().getPath() + "/services.properties")) { table.load(in); }
        // At this level a simple create is expected to record an empty displayName, where the
        // action tests expect the service name.
        assertEquals("stopped; exe=a.exe; displayName=; access=0; serviceType=0; startType=0; errorControl=0;"
                     + " dependencies=; startName=", table.getProperty("A"));
        // B is running after the start call, and the password it was created with does not appear
        // in its entry.
        assertEquals("running; exe=b.exe; displayName=Service B; access=983551; serviceType=16; startType=2;"
                     + " errorControl=1; dependencies=Tcpip; startName=LocalSystem", table.getProperty("B"));
        services.ntStopService("B");
        services.ntDeleteService("B");
        try
        {
            services.ntStopService("B");
            fail();
        }
        catch (OiilNativeException e)
        {
            // After the delete, stopping B fails on the missing service before its state is
            // checked.
            assertEquals("ServiceDoesNotExist", e.getExceptionString());
        }
    }
}
