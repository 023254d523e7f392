/*
 * Deletes a service as its install step, locally through OiixServiceOps or on remote cluster nodes
 * through OiipwClusterWindowsOps. The service name and an optional progress listener are read by
 * name from the inputs vector. Both deinstall hooks are empty, so removing this action never
 * recreates the service, and the save, undo and commit hooks are empty too. Local native failures
 * raise OiilActionException with text from OiActionNtServicesRes, while remote failures pass on
 * the error message of OiipgRemoteOpsException.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixServiceOps;

/**
 * The action class implements OiilAction and defines the implementation for
 * the installAction method of the object.
 * oracle.sysman.oii.oiil.OiilAction
 *
 * @depend - - - OiilAction
 */

public class ssDeleteServicent implements OiilAction,
                                          OiilActionCloneCapable,
					  OiilActionClusterOps
{
  public String getDescription(Vector inputs)
    {
     return("Action to delete nt services"); 
    }

  /**
   * Cloning deletes the service again with the same inputs.
   */
  public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
      installAction(inputs, outLogObjects);
    }     

   /**
    * Runs a single delete. An unsupported platform is ignored, so the action then ends without
    * error.
    */
   public void installAction( Vector inputs, 
                              Vector outLogObjects ) throws OiilActionException
    {
      String sServiceName = (String)retItem( inputs, "serviceName" );

      OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
      if(oListnr != null)
      {
        Object[] values = { sServiceName };
        String sProgMsg = MessageFormat.format(OiActionNtServicesRes.getString("S_DELETESERVICE_PROG_MSG"), values);
        oListnr.setStatus(sProgMsg);
      }

      try
       {
         OiixServiceOps.ntDeleteService(sServiceName);
       }
      catch( OiipgPlatformNotSupportedException oe )
       {
         // dont do anything if platform not supported
       }
      catch(OiilNativeException ne)
       {
         // For a getExceptionString of X, the message key is DeleteXException_desc (tried first
         // with _runtime appended). The exception is still an OiilActionException because this
         // runs as the install step.
         String prefix = "Delete" + ne.getExceptionString();
         String message = OiActionNtServicesRes.getString(prefix + "Exception_desc");
         Object[] args = { sServiceName };
         message = MessageFormat.format( message, args );
         throw new OiilActionException( prefix + "Exception", message );
       }
    }

    /**
     * Returns early when remoteNodes is missing or empty. The node string with its trailing | only
     * feeds the S_CLUSTER_DELETE_SERVICE progress text; the delete itself takes the array.
     */
    public void clusterInstallAction( Vector inputs, Vector inLogObjects ) throws OiilActionException
     {
        String[] selectedNodes = (String[]) retItem( inputs, "remoteNodes" );
        if((selectedNodes==null) || (selectedNodes.length<=0)) return;
        String sSelectedNodes = OiixFunctionOps.implodeList(selectedNodes, "|");
        sSelectedNodes = sSelectedNodes.concat("|");
        
        String sServiceName = (String)retItem( inputs, "serviceName" );
        
        OiixProgressListener oListnr = (OiixProgressListener)retItem(inputs, "ProgressListener");
        if(oListnr != null)
         {
           Object[] values = { sServiceName, sSelectedNodes };
           String sProgMsg = MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_DELETE_SERVICE"), values);
           oListnr.setStatus(sProgMsg);
         }

         try
         {
            OiipwClusterWindowsOps.deleteServiceOnNodes(sServiceName, selectedNodes);
         }
         catch(OiipgRemoteOpsException oce)
         {
           // The remote error text is used as is, not looked up in the resource bundle.
           throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
         }
           
     }
     
     /**
      * No service is created here, so deinstalling leaves every node as the install step left it.
      */
     public void clusterDeinstallAction( Vector inputs, Vector outLogObjects) throws OiilDeinstallException
      {
      }
    
   public void deinstallAction( Vector inputs, Vector inLogObjects) throws OiilDeinstallException
   {
   }

   /**
    * The delete records no backup, so save, undo and commit have nothing to work with.
    */
   public void saveAndInstallAction( Vector inputs, 
                                     Vector outLogObjects, Vector outBackupObjects ) throws OiilActionException
    {
    }

   public void saveAndDeinstallAction( Vector inputs, 
                                       Vector inLogObjects, Vector outLogObjects, 
                                       Vector outBackupObjects) throws OiilDeinstallException
    {
    }
    
   public void undoInstallAction( Vector inputs, 
                                  Vector inLogObjects, 
                                  Vector inBackupObjects ) throws OiilUndoException
    {
    }

   public void undoDeinstallAction( Vector inputs, 
                                    Vector inLogObjects, Vector inBackupObjects, 
                                    Vector outLogObjects ) throws OiilUndoException
    {
    }

   public void commitInstallAction( Vector inputs, 
                                    Vector inLogObjects, Vector inBackupObjects, 
                                    Vector outLogObjects ) throws OiilCommitException
    {
    }
  
   public void commitDeinstallAction( Vector inputs, 
                                      Vector inLogObjects, Vector inBackupObjects ) throws OiilCommitException
    {
    }

    /**
     * All inputs come through this name lookup in OiilLibraryHelper.
     */
    private Object retItem( Vector inputs, String param )
    {
      return OiilLibraryHelper.retItem(inputs,param);
    }  
}
