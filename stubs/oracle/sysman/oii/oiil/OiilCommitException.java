// Stand-in for the installer's oracle.sysman.oii.oiil.OiilCommitException: a commit phase failed.
package oracle.sysman.oii.oiil;

public class OiilCommitException extends Exception
{
}
