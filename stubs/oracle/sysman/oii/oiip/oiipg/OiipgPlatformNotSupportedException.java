// Stand-in for the installer's oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException:
// an operation that this platform does not offer.
package oracle.sysman.oii.oiip.oiipg;

public class OiipgPlatformNotSupportedException extends Exception
{
}
