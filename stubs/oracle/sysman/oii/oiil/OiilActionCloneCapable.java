// Stand-in for the installer's oracle.sysman.oii.oiil.OiilActionCloneCapable: an action run when a home is cloned.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilActionCloneCapable
{
    void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException;
}
