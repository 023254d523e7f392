/*
 * Appends one line to installCluster.log in the installer scratch directory, opening the file in
 * append mode with auto-flush and closing it after the write. If the file cannot be opened, the
 * method returns without writing or reporting anything.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class ssServiceClusterRegisterw32
{
    public static void writeClusterLog(String fileToLog)
    {
            PrintWriter pw = null;
            String fileName = "installCluster.log";
            String destFile = System.getProperty("oracle.installer.scratchPath") + File.separatorChar + fileName;
            try
            {
                    pw = new PrintWriter(new FileOutputStream(destFile, true), true);
            } catch (IOException ex)
            {
                    pw = null;
                    return;
            }

            if (pw != null)
            {
                    pw.println(fileToLog);
                    pw.close();
            }
    }
}
