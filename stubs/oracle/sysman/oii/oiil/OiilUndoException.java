// Stand-in for the installer's oracle.sysman.oii.oiil.OiilUndoException: an undo phase failed.
package oracle.sysman.oii.oiil;

public class OiilUndoException extends Exception
{
}
