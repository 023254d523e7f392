// Stand-in for the installer's oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener:
// the installer's progress listener, printing each status line to standard output.
package oracle.sysman.oii.oiif.oiifr;

import oracle.sysman.oii.oiix.OiixProgressListener;

public class OiifrProgressActionListener implements OiixProgressListener
{
    public void setStatus(String status)
    {
        System.out.println(status);
    }
}
