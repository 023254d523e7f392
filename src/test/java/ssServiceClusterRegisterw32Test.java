/*
 * Checks that writeClusterLog adds each message as its own line to installCluster.log, in the
 * folder named by oracle.installer.scratchPath, and that lines keep the order of the calls.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ssServiceClusterRegisterw32Test
{
    @Rule public TemporaryFolder scratch = new TemporaryFolder();

    @Test public void eachCallAppendsALine() throws Exception
    {
        System.setProperty("oracle.installer.scratchPath", scratch.getRoot().getPath());
        ssServiceClusterRegisterw32.writeClusterLog("first");
        ssServiceClusterRegisterw32.writeClusterLog("second");
        assertEquals(Arrays.asList("first", "second"),
                     Files.readAllLines(scratch.getRoot().toPath().resolve("installCluster.log")));
    }
}
