/*
 * Runs the create, advanced create, delete, start and stop actions with inputs shaped like the
 * installer's, then reads back services.properties from a per-test temporary folder. Each test
 * compares service states, recorded settings, progress lines and failure messages. The @Before
 * hook points oracle.installer.scratchPath at the fresh folder, so each test starts with no table.
 * The listener built by inputs() records every status into progress, and assertFails checks both
 * the exception type and its full "id: message" text.
 */
import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The five actions, given inputs as the installer gives them, read back from the service table. */
public class ServiceActionsTest
{
    @Rule public TemporaryFolder scratch = new TemporaryFolder();
    /**
     * JUnit makes a new test object for each test method, so this list starts empty in every test.
     */
    private final List<String> progress = new ArrayList<>();

    @Before public void pointAtScratch()
    {
        // System properties are JVM-wide, so this one outlives the test, but each run of this hook
        // replaces it with the current folder.
        System.setProperty("oracle.installer.scratchPath", scratch.getRoot().getPath());
    }

    private Vector inputs(Object... pairs)
    {
        Vector v = new Vector();
        // The override records each status instead of printing it, so tests can compare the exact
        // sequence of statuses.
        v.add(new SimpleEntry<>("ProgressListener", new OiifrProgressActionListener() {
            public void setStatus(String status) { progress.add(status); }
        }));
        // Arguments are read as alternating key and value; an odd count throws
        // ArrayIndexOutOfBoundsException at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2)
            v.add(new SimpleEntry<>(pairs[i], pairs[i + 1]));
        return v;
    }

    private Vector service(String name) { return inputs("serviceName", name, "execName", "C:\\bin\\" + name + ".exe"); }

    /**
     * The tests expect one table key per node for these inputs, "n1/A" and "n2/A".
     */
    private Vector onNodes(String name) { return inputs("serviceName", name, "remoteNodes", new String[] { "n1", "n2" }); }

    private Properties table() throws Exception
    {
        Properties p = new Properties();
        // A missing file throws FileNotFoundException, so table() is only called after an action
        // has written the table.
        try (InputStream in = new FileInputStream(scratch.getRoot().getPath() + "/services.properties")) { p.load(in); }
        return p;
    }

    private String state(String key) throws Exception
    {
        String value = table().getProperty(key);
        // The state is the text before the first ';', so "stopped; exe=..." gives "stopped"; null
        // means the service has no entry.
        return value == null ? null : value.split(";")[0];
    }

    @Test public void createInstallsTwoAndDeinstallDeletesOne() throws Exception
    {
        ssCreateServicent action = new ssCreateServicent();
        action.installAction(service("A"), null);
        action.installAction(service("B"), null);
        assertEquals("[Creating service A, Creating service B]", progress.toString());
        // A simple create is expected to record the service name as displayName, zero for every
        // numeric setting, and empty dependencies and startName.
        assertEquals("stopped; exe=C:\\bin\\A.exe; displayName=A; access=0; serviceType=0; startType=0;"
                     + " errorControl=0; dependencies=; startName=", table().getProperty("A"));
        action.deinstallAction(service("A"), null);
        assertNull(state("A"));
        assertEquals("stopped", state("B"));
    }

    @Test public void createOfExistingFailsWithItsMessage() throws Exception
    {
        new ssCreateServicent().installAction(service("A"), null);
        // The text before ": " is the exception id, which is followed by the description text.
        assertFails("CreateServiceExistsException: The service A cannot be created: it already exists.",
                    () -> new ssCreateServicent().installAction(service("A"), null));
    }

    @Test public void createOnClusterNodes() throws Exception
    {
        Vector in = onNodes("A");
        in.add(new SimpleEntry<>("execName", "a.exe"));
        new ssCreateServicent().clusterInstallAction(in, null);
        // Each node is followed by '|', so {"n1","n2"} is reported as "n1|n2|".
        assertEquals("Creating service A on nodes n1|n2|", progress.get(0));
        // A cluster create is expected to record access=1, where a local create records access=0.
        assertTrue(table().getProperty("n2/A").contains("access=1"));
        assertEquals("stopped", state("n1/A"));
        new ssCreateServicent().clusterDeinstallAction(in, null);
        assertTrue(table().isEmpty());
        new ssCreateServicent().clusterInstallAction(service("B"), null);
        // A single progress line means neither the cluster deinstall nor the cluster install
        // without remoteNodes reported anything, and the table stayed empty.
        assertTrue(progress.size() == 1 && table().isEmpty());
    }

    @Test public void createAdvancedRecordsItsSettings() throws Exception
    {
        new ssCreateServiceAdvancednt().installAction(inputs("serviceName", "A", "execName", "a.exe", "access", 983551,
            "serviceType", 16, "serviceStartType", 2, "errorControl", 1, "dependencyNames", "Tcpip",
            "startName", "LocalSystem", "password", "secret"), null);
        // The password is passed in but is expected nowhere in the entry.
        assertEquals("stopped; exe=a.exe; displayName=A; access=983551; serviceType=16; startType=2;"
                     + " errorControl=1; dependencies=Tcpip; startName=LocalSystem", table().getProperty("A"));
    }

    @Test public void createAdvancedRetriesThenFails() throws Exception
    {
        Vector in = inputs("serviceName", "A", "execName", "a.exe", "retryCount", 3, "waitTime", 300);
        // Creating A first makes every attempt of the advanced create find A already present.
        new ssCreateServicent().installAction(in, null);
        long start = System.currentTimeMillis();
        try
        {
            new ssCreateServiceAdvancednt().installAction(in, null);
            fail();
        }
        catch (OiilActionException e)
        {
            long took = System.currentTimeMillis() - start;
            // The timing allows two 300 ms waits (600 ms) between three attempts but not a third
            // wait, which would reach 900 ms.
            assertTrue("took " + took, took >= 600 && took < 900);
            // endsWith skips the exception id that comes before the description.
            assertTrue(e.getMessage().endsWith("The service A cannot be created: it already exists."));
        }
    }

    @Test public void createAdvancedOnClusterNodes() throws Exception
    {
        Vector in = onNodes("A");
        in.add(new SimpleEntry<>("displayName", "Service A"));
        new ssCreateServiceAdvancednt().clusterInstallAction(in, null);
        assertTrue(table().getProperty("n1/A").contains("displayName=Service A"));
        assertEquals("stopped", state("n2/A"));
        new ssCreateServiceAdvancednt().clusterDeinstallAction(in, null);
        assertEquals("[Creating service A on nodes n1|n2|, Deleting service A on nodes n1|n2|]", progress.toString());
        assertTrue(table().isEmpty());
    }

    @Test public void deleteInstallDeletesAndMissingFails() throws Exception
    {
        new ssCreateServicent().installAction(service("A"), null);
        new ssDeleteServicent().installAction(service("A"), null);
        assertTrue(table().isEmpty());
        assertFails("DeleteServiceDoesNotExistException: The service A cannot be deleted: it does not exist.",
                    () -> new ssDeleteServicent().installAction(service("A"), null));
    }

    @Test public void deleteOnClusterNodes() throws Exception
    {
        new ssCreateServicent().clusterInstallAction(onNodes("A"), null);
        new ssDeleteServicent().clusterInstallAction(onNodes("A"), null);
        assertTrue(table().isEmpty());
        // The "Node n1: " part comes from OiipwClusterWindowsOps, which stops at the first node
        // that fails and wraps the native error string rather than the description text.
        assertFails("Cluster Exception: Node n1: ServiceDoesNotExist",
                    () -> new ssDeleteServicent().clusterInstallAction(onNodes("A"), null));
    }

    @Test public void startAndStopAreReversedByDeinstall() throws Exception
    {
        new ssCreateServicent().installAction(service("A"), null);
        new ssStartServicent().installAction(service("A"), null);
        assertEquals("running", state("A"));
        // Each deinstall undoes its install: stopping what start started, and starting what stop
        // stopped.
        new ssStartServicent().deinstallAction(service("A"), null);
        assertEquals("stopped", state("A"));
        new ssStopServicent().deinstallAction(service("A"), null);
        assertEquals("running", state("A"));
        new ssStopServicent().installAction(service("A"), null);
        assertEquals("stopped", state("A"));
        // Only the install phases add progress lines; the two deinstalls added none.
        assertEquals("[Creating service A, Starting service A, Stopping service A]", progress.toString());
    }

    @Test public void startAndStopErrors() throws Exception
    {
        new ssCreateServicent().installAction(service("A"), null);
        assertFails("StopServiceNotActiveException: The service A cannot be stopped: it is not running.",
                    () -> new ssStopServicent().installAction(service("A"), null));
        assertFails("StartServiceDoesNotExistException: The service B cannot be started: it does not exist.",
                    () -> new ssStartServicent().installAction(service("B"), null));
        new ssStartServicent().installAction(service("A"), null);
        assertFails("StartServiceAlreadyRunningException: The service A cannot be started: it is already running.",
                    () -> new ssStartServicent().installAction(service("A"), null));
        assertFails("StopServiceDoesNotExistException: The service B cannot be stopped: it does not exist.",
                    () -> new ssStopServicent().installAction(service("B"), null));
        // Stop's deinstall starts the service, so on a running A it fails with the start error;
        // start's deinstall stops, so on a missing B it fails with the stop error.
        assertFails("StartServiceAlreadyRunningException: The service A cannot be started: it is already running.",
                    () -> new ssStopServicent().deinstallAction(service("A"), null));
        assertFails("StopServiceDoesNotExistException: The service B cannot be stopped: it does not exist.",
                    () -> new ssStartServicent().deinstallAction(service("B"), null));
    }

    @Test public void startAndStopOnClusterNodes() throws Exception
    {
        new ssCreateServicent().clusterInstallAction(onNodes("A"), null);
        new ssStartServicent().clusterInstallAction(onNodes("A"), null);
        assertEquals("running", state("n1/A"));
        assertEquals("running", state("n2/A"));
        new ssStartServicent().clusterDeinstallAction(onNodes("A"), null);
        assertEquals("stopped", state("n2/A"));
        new ssStopServicent().clusterDeinstallAction(onNodes("A"), null);
        assertEquals("running", state("n1/A"));
        new ssStopServicent().clusterInstallAction(onNodes("A"), null);
        assertEquals("stopped", state("n1/A"));
        assertEquals("Stopping service A on nodes n1|n2|", progress.get(progress.size() - 1));
        assertFails("Cluster Exception: Node n1: ServiceNotActive",
                    () -> new ssStopServicent().clusterInstallAction(onNodes("A"), null));
    }

    /**
     * Unlike Runnable, this lets lambdas throw checked exceptions.
     */
    private interface Call { void run() throws Exception; }

    private static void assertFails(String message, Call call)
    {
        try
        {
            call.run();
            // fail throws AssertionError, which is not an Exception, so it passes the catch below
            // and fails the test.
            fail("no error: " + message);
        }
        catch (Exception e)
        {
            // The assertion message shows the class actually thrown.
            assertTrue(e.getClass().getName(), e instanceof OiilActionException || e instanceof OiilDeinstallException);
            assertEquals(message, e.getMessage());
        }
    }
}
